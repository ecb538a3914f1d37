package com.garneto.feature.messaging.impl;

public final class R {
  private R() {
  }
}
