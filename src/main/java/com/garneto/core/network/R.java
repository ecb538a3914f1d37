package com.garneto.core.network;

public final class R {
    private R() {}
}
