package com.garneto.feature.reports.impl;

public final class R {
  private R() {
  }
}
