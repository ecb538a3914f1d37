package com.garneto.feature.store.api;

public final class R {
  private R() {
  }
}
