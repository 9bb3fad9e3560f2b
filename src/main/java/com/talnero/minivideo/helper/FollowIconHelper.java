package com.talnero.minivideo.helper;

import android.view.View;
import android.widget.ImageView;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.core.utils.ui.SafeToast;
import com.talnero.follow.FollowFrom;

import funu.DetailHost;
import funu.StatsReporter;

/**
 * The end of a long press on the like button: the like is given a moment later (the burst shows
 * first), the "+1" icon shows, and while the author is shown the press also follows the author.
 * Each press reports its result (cancel, failed, done) under the page's long-press stats.
 */
public class FollowIconHelper {
    private static final long LIKE_DELAY = 300;
    private static final long ICON_DURATION = 800;

    private final DetailHost host;
    private final ImageView addIcon;
    private final ClickStatsBean statsBean;
    private boolean animating;

    public FollowIconHelper(DetailHost host, ImageView addIcon, ClickStatsBean statsBean) {
        this.host = host;
        this.addIcon = addIcon;
        this.statsBean = statsBean;
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Whether the press also follows the author (the author is shown beside the video). */
    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public void showTip(String tip) {
        SafeToast.showToast(tip, 0);
    }

    public void reportResult(String result) {
        if (statsBean != null) {
            statsBean.putParam("result", result);
            StatsReporter.reportClick(statsBean);
        }
    }

    /** Gives the like on view after the burst has started. */
    public void showLikeDelayed(View view) {
        addIcon.postDelayed(new LikeRunnable(this, view), LIKE_DELAY);
    }

    /** Gives the like on view at once. */
    public void handleLikeClick(View view) {
        handleLikeClickOf(this, view);
        reportResult("done");
    }

    /** Shows the "+1" icon, which fades out and is hidden again. */
    static void refreshFollowIconOf(FollowIconHelper helper) {
        helper.addIcon.setVisibility(View.VISIBLE);
        helper.addIcon.setAlpha(1f);
        helper.addIcon.animate().alpha(0f).setDuration(ICON_DURATION).setListener(new ItemAnimEndListener(helper)).start();
    }

    static void handleLikeClickOf(FollowIconHelper helper, View view) {
        if (view != null && !view.isSelected()) {
            view.performClick();
        }
    }

    static void longPressFollowOf(FollowIconHelper helper) {
        helper.host.follow(FollowFrom.LONG_PRESS);
        helper.animating = false;
    }

    static ImageView getAddIcon(FollowIconHelper helper) {
        return helper.addIcon;
    }
}
