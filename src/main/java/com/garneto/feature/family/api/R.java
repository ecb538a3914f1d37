package com.garneto.feature.family.api;

public final class R {
  private R() {
  }
}
