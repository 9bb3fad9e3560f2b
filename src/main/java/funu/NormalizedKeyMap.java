/*
 * Wraps a HashMap so that put and get both pass keys through UriUtils.normalizeKey, and keys that
 * normalize alike reach the same entry.
 */
package funu;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 自定义的基于字符串作为键的字典类。
 * 增加键的规范化处理，用于在一个对象里面快速定位泛型对象
 */
public class NormalizedKeyMap<T> {
    private final HashMap<String, T> map = new HashMap<>();
    /**
     * 向字典中添加一个键值对。如果键不为空且对象存在，它将键规范化并存入字典。
     */
    public T put(String key, T object) {
        // Null or empty keys and null values are ignored and return null, the same result as a
        // fresh insert.
        if (!TextUtils.isEmpty(key) && object != null) {
            return map.put(UriUtils.normalizeKey(key), object);
        }
        return null;
    }
    /**
     * 根据给定的键检索相应的值。它首先对键进行规范化。
     */
    public T get(String key) {
        return map.get(UriUtils.normalizeKey(key));
    }
}
