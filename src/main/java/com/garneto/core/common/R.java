package com.garneto.core.common;

public final class R {
  private R() {
  }
}
