/*
 * Concurrent map of merged config values; it rejects null keys and values.
 */
package com.talnero.ccf.cache;

import java.util.concurrent.ConcurrentHashMap;

public class CacheData extends ConcurrentHashMap<String, Object> {

}
