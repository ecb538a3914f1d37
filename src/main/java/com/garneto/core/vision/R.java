package com.garneto.core.vision;

public final class R {
    private R() {}
}
