/*
 * Holds a mutable map of named parameters, plus an enum that maps integer codes to collection
 * types.
 */
package com.talnero.core.stats;

import java.util.HashMap;

public class StatsParam {
    /**
     * getParams hands out this map itself, so callers add entries to it directly.
     */
    private final HashMap<String, Object> params = new HashMap<>();

    public HashMap<String, Object> getParams() {
        return params;
    }

    public String getValue2() {
        throw null;
    }

    public enum CollectType {
        ContainMetis(0),
        NotContainMetis(1),
        OnlyMetis(2);
        private int mValue;


        CollectType(int value) {
            mValue = value;
        }

        /**
         * Searches values() in order. A code with no match, such as 5, falls back to
         * NotContainMetis rather than null.
         */
        public static CollectType fromInt(int value) {
            for (CollectType type : CollectType.values()) {
                if (type.mValue == value) {
                    return type;
                }
            }
            return NotContainMetis;
        }

        public int getValue() {
            return mValue;
        }
    }
}
