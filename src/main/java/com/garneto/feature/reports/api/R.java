package com.garneto.feature.reports.api;

public final class R {
  private R() {
  }
}
