/*
 * Reflection helper functions chosen by kind: kinds 0 and 1 test whether a list of parameter types
 * includes String or Throwable, and any other kind turns a Constructor into the list of its
 * parameter types. The output of that last function can feed the first two.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Function;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

public final class ConstructorParameterFunction implements Function {
    public final int kind;

    public ConstructorParameterFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                List<Class<?>> list = (List) obj;
                int ignored = FuturesGetChecked.a;
                return Boolean.valueOf(list.contains(String.class));
            case 1:
                List<Class<?>> list2 = (List) obj;
                int ignored2 = FuturesGetChecked.a;
                return Boolean.valueOf(list2.contains(Throwable.class));
            default:
                Constructor constructor = (Constructor) obj;
                int ignored3 = FuturesGetChecked.a;
                return Arrays.asList(constructor.getParameterTypes());
        }
    }
}
