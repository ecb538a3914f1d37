package com.garneto.feature.store.impl;

public final class R {
  private R() {
  }
}
