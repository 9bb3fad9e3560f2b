/*
 * Enumerates where a like was triggered from, each constant carrying a short string value.
 */
package com.talnero.like;

public enum LikeFrom {
    CLICK("click"), LONG_PRESS("press"), SCREEN("screen") ;

    private final String value ;

    LikeFrom(String value) {
        this.value = value ;
    }

    public final String getValue() {
        return this.value ;
    }
}
