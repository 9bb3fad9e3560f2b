/*
 * Adapts the home activity entrance banner to the tip interface: it always asks to be shown, has
 * priority 0, is replaceable and reports itself as never showing. show creates the fragment's
 * popup lazily and draws the banner from the config.
 */
package com.renvelix.main;

import androidx.fragment.app.FragmentActivity;

import com.renvelix.main.view.FloatingBannerPopup;
import com.talnero.tip.Tip;

import funu.HomeActivityConfig;

class EntrancePopupTip implements Tip {
    final MainHomeTabFragment fragment;
    final HomeActivityConfig data;

    EntrancePopupTip(MainHomeTabFragment fragment, HomeActivityConfig dataRef) {
        this.fragment = fragment;
        this.data = dataRef;
    }

    public boolean shouldShow() {
        return true;
    }

    public void show() {
        if (fragment.activityEntrancePopWindow == null) {
            fragment.activityEntrancePopWindow = new FloatingBannerPopup(fragment.getContext());
        }

        try {
            fragment.activityEntrancePopWindow.showBanner(fragment.mRootView, data, fragment.getRequestManager());
        } catch (Exception ignored) {
            // Clearing the field on failure makes the next show build a fresh popup rather than
            // reuse the one that failed.
            fragment.activityEntrancePopWindow = null;
        }
    }

    public void dismiss() {
    }

    public FragmentActivity getEnclosingActivity() {
        return fragment.getActivity();
    }

    public int getPriority() {
        return 0;
    }

    public boolean isInFrozenWhiteList() {
        return false;
    }

    public boolean replaceable() {
        return true;
    }

    public boolean isShowing() {
        return false;
    }
}
