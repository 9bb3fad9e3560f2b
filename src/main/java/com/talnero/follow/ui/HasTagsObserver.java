/*
 * Turns the list header on when the tag check reports true; a null or false value leaves the
 * adapter unchanged.
 */
package com.talnero.follow.ui;

import androidx.lifecycle.Observer;

class HasTagsObserver implements Observer<Boolean> {
    final FollowingListFragment fragment;

    HasTagsObserver(FollowingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final Boolean aBoolean) {
        if (aBoolean != null && aBoolean) {
            fragment.getAdapter().setHeaderData("show");
        }
    }
}
