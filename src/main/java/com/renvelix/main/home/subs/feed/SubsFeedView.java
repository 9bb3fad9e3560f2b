package com.renvelix.main.home.subs.feed;

import com.renvelix.main.home.subs.NestedSubscriptionView;

/**
 * Adds no members to NestedSubscriptionView.
 */
public interface SubsFeedView extends NestedSubscriptionView {
}
