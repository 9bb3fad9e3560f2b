/*
 * Declares four constants naming video poster view types.
 */
package com.talnero.video.feed.holder.view;

public enum VideoPosterViewType {
    SUBSCRIPTION,
    VTREE,
    COUNT_INFO,
    TIME_INFO,
}
