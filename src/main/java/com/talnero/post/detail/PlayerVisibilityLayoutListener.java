/*
 * After a layout pass, decides whether the detail player counts as visible from the app bar's
 * measured height and the comment state. It stores that result on the fragment and then
 * unregisters itself.
 */
package com.talnero.post.detail;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class PlayerVisibilityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PostDetailFragment fragment;

    @Override
    public void onGlobalLayout() {
        Integer num;
        PostDetailFragment postDetailFragment = fragment;
        // until excludes its end, so the accepted heights run from bottomOffset+1 to maxHeight-1;
        // for example, an offset of 100 and a max of 400 accept 101 to 399.
        IntRange intRange = RangesKt.until(fragment.getBottomOffset() + 1, fragment.getMaxHeight());
        LinearLayout linearLayout = fragment.getAppbarLayout();
        boolean playerVisible = true;
        // A missing app bar gives no height, which counts as outside the range and hides the
        // player.
        if (linearLayout != null) {
            num = linearLayout.getMeasuredHeight();
        } else {
            num = null;
        }
        // The player stays visible only while the app bar height is inside the range and no comment is shown
        if (!(num != null && intRange.contains(num.intValue())) || fragment.getDisplayComment()) {
            playerVisible = false;
        }
        postDetailFragment.setPlayerVisible(playerVisible);
        LinearLayout linearLayout2 = fragment.getAppbarLayout();
        ViewTreeObserver viewTreeObserver = null;
        if (linearLayout2 != null) {
            viewTreeObserver = linearLayout2.getViewTreeObserver();
        }
        if (viewTreeObserver != null) {
            // Removing the listener makes this a one-shot check; without it the visibility would
            // be recomputed on every later layout pass.
            viewTreeObserver.removeOnGlobalLayoutListener(this);
        }
    }

    PlayerVisibilityLayoutListener(PostDetailFragment postDetailFragment) {
        this.fragment = postDetailFragment;
    }
}
