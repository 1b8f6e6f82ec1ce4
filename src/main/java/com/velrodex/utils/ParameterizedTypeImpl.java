/*
 * An immutable ParameterizedType whose raw type is always List and whose single type argument is
 * the class given to the constructor, e.g. Foo.class describes List of Foo.
 */
package com.velrodex.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The type List&lt;clazz&gt;, so Gson can build a typed list despite erasure.
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class clazz;

    public ParameterizedTypeImpl(Class clz) {
        clazz = clz;
    }

    @Override
    public Type[] getActualTypeArguments() {
        // A new array on each call, so callers cannot change the stored argument.
        return new Type[]{clazz};
    }

    @Override
    public Type getRawType() {
        return List.class;
    }

    @Override
    public Type getOwnerType() {
        // Null because List is a top-level type with no enclosing owner.
        return null;
    }
}
