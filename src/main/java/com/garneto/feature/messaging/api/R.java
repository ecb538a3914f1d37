package com.garneto.feature.messaging.api;

public final class R {
  private R() {
  }
}
