package com.renvelix.main.home.subs.model;

/**
 * The kinds of content the subscription feed can be narrowed to.
 */
public enum ResourceType {
    ALL,
    POSTS,
    VIDEOS;

    /**
     * The label shown in the category picker; it is the constant's name, so {@link #valueOf} reads
     * a picked label back.
     */
    public String getValue() {
        return name();
    }
}
