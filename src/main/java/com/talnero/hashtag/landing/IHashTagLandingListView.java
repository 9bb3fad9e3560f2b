package com.talnero.hashtag.landing;

import androidx.fragment.app.Fragment;

import funu.ListHost;

/**
 * The video list of a hashtag landing page tab: its list, activity, image request manager and
 * impression tracker, and the fragment whose arguments tell the tab (featured, super tag).
 */
public interface IHashTagLandingListView extends ListHost {
    Fragment getFragment();
}
