package com.talnero.core.lang;

/**
 * The application context and object store under their other name; both are AppContext's.
 */
public class ObjectStore {
    public static android.content.Context getContext() {
        return AppContext.getContext();
    }

    /** Keeps the object and returns its key, as AppContext.putObject does. */
    public static String add(Object value) {
        return AppContext.putObject(value);
    }
}
