package com.google.common.cache;

import com.google.common.base.Function;

public final class b_2 implements Function {
    public final LocalCache.LoadingValueReference h;

    public b_2(LocalCache.LoadingValueReference loadingValueReference) {
        this.h = loadingValueReference;
    }

    /**
     * Passes the loaded value to n() on the reference's i, then returns the same object unchanged.
     */
    @Override
    public final Object apply(Object obj) {
        LocalCache.LoadingValueReference loadingValueReference = this.h;
        loadingValueReference.i.n(obj);
        return obj;
    }
}
