package com.garneto.feature.profiles.impl;

public final class R {
  private R() {
  }
}
