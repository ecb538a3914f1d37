package com.garneto.feature.maps.api;

public final class R {
  private R() {
  }
}
