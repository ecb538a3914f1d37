package com.garneto.feature.onboarding.api;

public final class R {
  private R() {
  }
}
