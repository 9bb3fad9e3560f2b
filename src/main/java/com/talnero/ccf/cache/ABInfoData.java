package com.talnero.ccf.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The experiment (AB test) values that the server sent under "ab_info", by name.
 */
public class ABInfoData extends ConcurrentHashMap<String, Object> {
}
