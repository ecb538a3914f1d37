/*
 * Guava Function that passes each value it is applied to into a call on the held loading value
 * reference, then returns that same value.
 */
package com.google.common.cache;

import com.google.common.base.Function;

public final class LoadedValueSetter implements Function {
    public final LocalCache.LoadingValueReference loadingValueReference;

    public LoadedValueSetter(LocalCache.LoadingValueReference loadingValueReference) {
        this.loadingValueReference = loadingValueReference;
    }

    @Override
    public final Object apply(Object obj) {
        this.loadingValueReference.i.n(obj);
        // Returning the argument itself means applying this function never replaces the value it
        // receives.
        return obj;
    }
}
