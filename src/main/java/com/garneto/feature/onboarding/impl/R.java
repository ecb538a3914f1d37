package com.garneto.feature.onboarding.impl;

public final class R {
  private R() {
  }
}
