package com.garneto.feature.family.impl;

public final class R {
  private R() {
  }
}
