/*
 * Drives the SingleVideoStaggerFragment header's look from its app bar offset. The offset is
 * divided by 60% of the total scroll range to get a proportion p. From p it tints the close button
 * background, sets the white alpha of the title bar and status bar, and swaps collection info for
 * the title bar's icon and title. The raw offset is stored on the fragment for
 * StaggerPull2RefreshCallback.
 */
package com.talnero.video.singlefeed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.talnero.core.lang.AppContext;

import funu.TipLayoutUtils;
import funu.WebViewDir;

import video.watchit.R;

class StaggerAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    final SingleVideoStaggerFragment fragment;

    /**
     * The status bar placeholder from afterViewCreated; it is shown, made clickable and painted
     * only when status bar tinting is unsupported.
     */
    final View overlayView;

    StaggerAppBarOffsetListener(final SingleVideoStaggerFragment fragment, final View overlayView) {
        this.fragment = fragment;
        this.overlayView = overlayView;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An empty or absent adapter stops everything here, including offset recording, so a tint
        // set by onNetError survives the collapse it triggers.
        if (fragment.getAdapter() == null || fragment.getAdapter().isEmpty()) {
            return;
        }
        // For a scroll range of 400 px this is 240, so p reaches 1 at 240 px of scroll.
        int abTotalRange = (int) (appBarLayout.getTotalScrollRange() * (0.6));  // expand/collapse threshold
        int curVerticalOffset = Math.abs(verticalOffset);
        // Written before the zero-range check, so pull-to-refresh sees 0 whenever the bar is back
        // at rest.
        fragment.mCurrentAppBarVerticalOffset = curVerticalOffset;

        if (abTotalRange <= 0) {
            return;
        }
        float offsetProportion = curVerticalOffset * 1.0f / abTotalRange;

        // fading background of close icon
        if (offsetProportion <= 0.1f) {
            // For p up to 0.1, the background is rebuilt from pj before the tint below, dropping
            // earlier tints.
            Drawable bg = DrawableCompat.wrap(ContextCompat.getDrawable(AppContext.getContext(),
                    R.drawable.pj)).mutate();
            DrawableCompat.setTint(bg, Color.WHITE);
            ViewCompat.setBackground(fragment.mTitleBarClose, bg);
        }
        // White alpha falls linearly to zero at half way: p=0.4 gives 255*0.2, which is 51.
        if (offsetProportion <= 0.5f) {
            int toBgColor = Color.argb((int) (Color.alpha(Color.WHITE) * (1.0f - offsetProportion * 2.0f)),
                    Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE));
            Drawable bg = DrawableCompat.wrap(fragment.mTitleBarClose.getBackground()).mutate();
            DrawableCompat.setTint(bg, toBgColor);
            ViewCompat.setBackground(fragment.mTitleBarClose, bg);
        } else if (offsetProportion <= 1.0f) {
            // Black alpha rises from zero at half way: p=0.9 gives 255*0.8, which is 204.
            int toBgColor = Color.argb((int) (Color.alpha(Color.BLACK) * (offsetProportion * 2.0f - 1.0f)),
                    Color.red(Color.BLACK), Color.green(Color.BLACK), Color.blue(Color.BLACK));
            Drawable bg = DrawableCompat.wrap(fragment.mTitleBarClose.getBackground()).mutate();
            DrawableCompat.setTint(bg, toBgColor);
            ViewCompat.setBackground(fragment.mTitleBarClose, bg);
        } else {
            // Scrolled past the threshold, the plain pj drawable replaces any tint.
            ViewCompat.setBackground(fragment.mTitleBarClose,
                    ContextCompat.getDrawable(AppContext.getContext(),
                            R.drawable.pj));
        }

        // p is capped at 1, so the alphas below saturate instead of exceeding their range.
        offsetProportion = Math.min(offsetProportion, 1.0f);

        // fading background of title bar
        int toTitleBarBgColor = Color.argb((int) (Color.alpha(Color.WHITE) * offsetProportion),
                Color.red(Color.WHITE), Color.green(Color.WHITE), Color.blue(Color.WHITE));

        // fading icon, title and description of collection info
        float infoFadeAlpha = Math.max(1.0f - offsetProportion, 0.0f);
        fragment.mCollectionIcon.setAlpha(infoFadeAlpha);
        fragment.mCollectionName.setAlpha(infoFadeAlpha);
        fragment.mCollectionDesc.setAlpha(infoFadeAlpha);

        // fading icon and title of title bar
        if (offsetProportion >= 0.5f) {
            // For p of 0.5 and up, the title and icon appear; p=0.6 gives alpha 0.2.
            float titleFadeAlpha = Math.min((offsetProportion - 0.5f) * 2.0f, 1.0f);
            fragment.mTitleBarTitle.setAlpha(titleFadeAlpha);
            fragment.mTitleBarIcon.setAlpha(titleFadeAlpha);
            if (fragment.mTitleBarIcon.getVisibility() != View.VISIBLE) {
                fragment.mTitleBarIcon.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.mTitleBarTitle.setAlpha(0.0f);
            if (fragment.mTitleBarIcon.getVisibility() != View.INVISIBLE) {
                fragment.mTitleBarIcon.setVisibility(View.INVISIBLE);
            }
        }
        ColorDrawable drawable = new ColorDrawable(toTitleBarBgColor);
        fragment.mTitleBar.setBackground(drawable);
        // A supported tint colors the real status bar; otherwise the overlay shares the title
        // bar's drawable.
        if (WebViewDir.isStatusBarTintSupported()) {
            TipLayoutUtils.setStatusBarColor(fragment.getActivity(), toTitleBarBgColor);
        } else {
            if (overlayView.getVisibility() != View.VISIBLE) {
                overlayView.setVisibility(View.VISIBLE);
                overlayView.setClickable(true);
            }
            overlayView.setBackground(drawable);    // fading status bar bg color
        }
    }
}
