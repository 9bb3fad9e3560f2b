/*
 * Holds a config key with an int value, both fixed by the constructor, and also exposes the TYPE_
 * codes -1, 1 and 2.
 */
package com.talnero.ccf;

public class ConfigPair {
    public static int TYPE_UNKNOWN = -1;
    public static int TYPE_LOCAL = 1;
    public static int TYPE_REMOTE = 2;

    private String key;
    private int value;

    public ConfigPair(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }
}
