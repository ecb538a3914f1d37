package com.garneto.feature.community.impl;

public final class R {
  private R() {
  }
}
