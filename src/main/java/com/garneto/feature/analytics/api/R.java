package com.garneto.feature.analytics.api;

public final class R {
  private R() {
  }
}
