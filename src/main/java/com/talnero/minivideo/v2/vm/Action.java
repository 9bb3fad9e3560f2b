package com.talnero.minivideo.v2.vm;

/**
 * What the user did with an author of the recommended-author card: the card showed it, the user
 * opened the author's page, followed the author or dismissed it.
 */
public enum Action {
    SHOW,
    OPEN,
    FOLLOW,
    DISLIKE
}
