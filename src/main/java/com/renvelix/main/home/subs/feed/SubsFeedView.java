package com.renvelix.main.home.subs.feed;

import com.renvelix.main.home.subs.INestedSubscriptionView;

/**
 * Adds no members to INestedSubscriptionView.
 */
public interface SubsFeedView extends INestedSubscriptionView {
}
