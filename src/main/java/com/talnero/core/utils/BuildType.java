package com.talnero.core.utils;

/**
 * The kinds of build: each picks its own set of server hosts.
 */
public enum BuildType {
    DEBUG("debug"), DEV("dev"), WTEST("wtest"), ALPHA("alpha"), RELEASE("release");

    private final String value;

    BuildType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    /** The build type of that name, ignoring case, or null. */
    public static BuildType fromString(String name) {
        for (BuildType type : values()) {
            if (type.value.equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
