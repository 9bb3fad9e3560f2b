/*
 * Source subclass whose constructor leaves the base name null; exposes name4.
 */
package com.talnero.siplayer.source;

public class RemoteSource extends BaseSource {

    public String getName4() {
        return name4;
    }

    private String name4;
    protected RemoteSource() {
        super(null);
    }
}
