/*
 * Four media kinds; MediaCacheDirs gives the two whose names contain "AUDIO" their own subfolder.
 */
package com.lenovo.anyshare.util;

public enum MediaType {
    LOCAL_AUDIO,
    ONLINE_AUDIO,
    LOCAL_VIDEO,
    ONLINE_VIDEO;
}
