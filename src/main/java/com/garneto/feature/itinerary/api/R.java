package com.garneto.feature.itinerary.api;

public final class R {
  private R() {
  }
}
