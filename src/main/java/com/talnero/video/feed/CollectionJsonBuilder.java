/*
 * Builds a collection reference as a JSON string, e.g. ("c1","home") gives
 * {"us":"collection","um":"c1","ut":"home"}.
 */
package com.talnero.video.feed;

public class CollectionJsonBuilder {
    public static final String build(String collectionId, String portal) {
        return "{\"us\":\"collection\",\"um\":\"" + collectionId + "\",\"ut\":\"" + portal + "\"}";
    }
}
