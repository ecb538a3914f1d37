package com.garneto.core.analytics;

public final class R {
  private R() {
  }
}
