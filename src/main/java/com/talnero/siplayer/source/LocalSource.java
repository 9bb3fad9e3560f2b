/*
 * Source subclass whose constructor leaves the base name null; exposes name3.
 */
package com.talnero.siplayer.source;

public class LocalSource extends BaseSource {

    public String getName3() {
        return name3;
    }

    private String name3;
    protected LocalSource() {
        super(null);
    }
}
