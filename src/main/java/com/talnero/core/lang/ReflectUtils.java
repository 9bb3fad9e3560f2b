package com.talnero.core.lang;

/** Reflection helpers. */
public class ReflectUtils {
    /** A new instance of cls through its constructor of the given parameter types. */
    public static Object newInstance(Class<?> cls, Object[] args, Class<?>... types) throws Exception {
        return cls.getConstructor(types).newInstance(args);
    }
}
