package com.garneto.core.model;

public final class R {
    private R() {}
}
