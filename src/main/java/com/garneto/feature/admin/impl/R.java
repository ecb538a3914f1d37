package com.garneto.feature.admin.impl;

public final class R {
  private R() {
  }
}
