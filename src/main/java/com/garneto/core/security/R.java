package com.garneto.core.security;

public final class R {
    private R() {}
}
