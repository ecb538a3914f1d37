package com.garneto.feature.analytics.impl;

public final class R {
  private R() {
  }
}
