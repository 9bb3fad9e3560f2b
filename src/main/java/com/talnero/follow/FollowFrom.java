/*
 * Names where a follow began. FollowManager checks for LONG_PRESS to choose its login prompt.
 */
package com.talnero.follow;

public enum FollowFrom {
    CLICK("click"),
    LONG_PRESS("press"),
    COMMENT("comment"),
    CARD("card");

    private final String value;

    private FollowFrom(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
