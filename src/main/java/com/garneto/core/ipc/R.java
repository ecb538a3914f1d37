package com.garneto.core.ipc;

public final class R {
    private R() {}
}
