package com.garneto.feature.camera.impl;

public final class R {
    private R() {}
}
