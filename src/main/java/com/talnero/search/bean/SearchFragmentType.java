/*
 * Gives each fragment type a lowercase string and keeps a static map from those strings, which
 * fromString uses to turn text back into a constant.
 */
package com.talnero.search.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索页面中Fragment的类型
 */
public enum SearchFragmentType {
    MIDDLE("middle"),
    RECOMMEND("recommend"),
    RESULT("result"),
    FINISH("finish");

    private String mFragmentType;

    private static final Map<String, SearchFragmentType> VALUES = new HashMap<String, SearchFragmentType>();
    static {
        for (SearchFragmentType type : values()) {
            VALUES.put(type.mFragmentType, type);
        }
    }

    SearchFragmentType(String type) {
        mFragmentType = type;
    }

    /**
     * Lowercases the input first, so "RESULT" gives RESULT. An unknown string gives null, and a
     * null input throws NullPointerException.
     */
    public static SearchFragmentType fromString(String type) {
        return VALUES.get(type.toLowerCase());
    }

    @Override
    public String toString() {
        return mFragmentType;
    }
}
