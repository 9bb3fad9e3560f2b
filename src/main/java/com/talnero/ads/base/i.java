package com.talnero.ads.base;

/**
 * A loaded ad as the ad cards read it, under the first commit's hidden name: {@link AdObject} is
 * one. The members stand for the ad object and its extras.
 */
public interface i {
    /** The network's ad object. */
    Object b();

    /** The ad's flag under the name. */
    boolean a(String key, boolean defaultValue);

    /** The ad's number under the name; the default when it has none or another value. */
    float a(String key, float defaultValue);

    /** The ad's value under the name. */
    String c(String key);

    /** Whether the ad has a value under the name. */
    boolean d(String key);

    /** Keeps a flag under the name. */
    void b(String key, boolean value);
}
