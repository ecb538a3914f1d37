package com.garneto.core.crash;

public final class R {
  private R() {
  }
}
