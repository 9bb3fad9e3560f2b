package com.talnero.entity.item;

/**
 * Contract for an item a user can follow, exposing its id, type, page, referrer and validity, plus
 * mutable follow state, follower count and a show-toast flag.
 */
public interface FollowableItem {

    String getId();

    boolean isFollowed();

    void setIsFollowed(boolean isFollowed);

    long getFollowCount();

    void setFollowCount(long count);

    String getPage();

    String getType();

    String getReferrer();

    boolean isValid();

    void setShowToast(boolean isShow);

    boolean showToast();
}
