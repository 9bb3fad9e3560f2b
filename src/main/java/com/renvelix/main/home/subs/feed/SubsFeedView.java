package com.renvelix.main.home.subs.feed;

import com.renvelix.main.home.subs.NestedSubscriptionView;

/**
 * The subscription feed page, as its presenter sees it.
 */
public interface SubsFeedView extends NestedSubscriptionView {
}
