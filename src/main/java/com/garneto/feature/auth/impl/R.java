package com.garneto.feature.auth.impl;

public final class R {
    private R() {}
}
