package com.garneto.feature.profiles.api;

public final class R {
  private R() {
  }
}
