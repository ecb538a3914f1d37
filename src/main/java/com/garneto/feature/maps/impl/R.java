package com.garneto.feature.maps.impl;

public final class R {
  private R() {
  }
}
