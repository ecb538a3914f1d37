package com.garneto.feature.camera.api;

public final class R {
    private R() {}
}
