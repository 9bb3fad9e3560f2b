/*
 * Gson type token that carries the full generic type TreeMap<Long, Integer> for parsing.
 */
package com.talnero.minivideo.helper;

import com.google.gson.reflect.TypeToken;

import java.util.TreeMap;

final class SharePercentTypeToken extends TypeToken<TreeMap<Long, Integer>> {

}
