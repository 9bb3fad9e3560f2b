package com.talnero.ads.download.base;

/**
 * What the SDK downloads for an item: the app's {@link com.talnero.entity.item.DLResources} (the
 * resolution or kind of file, and its address) under the SDK's name.
 */
public class DLResources extends com.talnero.entity.item.DLResources {
    public DLResources(String resolution, String url) {
        super(resolution, url);
    }
}
