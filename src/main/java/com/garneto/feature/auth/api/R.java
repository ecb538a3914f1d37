package com.garneto.feature.auth.api;

public final class R {
    private R() {}
}
