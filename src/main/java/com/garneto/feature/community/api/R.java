package com.garneto.feature.community.api;

public final class R {
  private R() {
  }
}
