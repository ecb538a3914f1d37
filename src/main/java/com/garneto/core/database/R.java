package com.garneto.core.database;

public final class R {
  private R() {
  }
}
