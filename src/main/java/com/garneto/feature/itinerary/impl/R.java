package com.garneto.feature.itinerary.impl;

public final class R {
  private R() {
  }
}
