package com.garneto.feature.admin.api;

public final class R {
  private R() {
  }
}
