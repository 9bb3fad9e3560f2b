/*
 * Fills an activity's interstitial layout from a single ad creative: either a video player or a
 * cover image, plus icon, title, description and an action button. bindAdView is the entry point.
 * It rejects other ad types or missing creative data, looks up the views, sizes and hides the
 * media container, and starts image loads whose callbacks receive this factory. It then wires
 * clicks, marks the ad shown and notifies its tracker. showTip, setTipText and showCloseButton
 * read the closeView and tipView that bindAdView stores, so a bind must have got past both early
 * returns before they are called.
 */
package com.talnero.ads.interstitial.factories;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnero.ads.sharemob.BaseNativeAd2;
import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.sharemob.views.TextProgress;
import com.talnero.ads.utils.ImageLoader;

import funu.AdClickHelper;
import funu.ErrorView;
import funu.MuteButton;
import funu.OnTrackListener;
import funu.PlayerControls;
import funu.PlayerCover;
import funu.VideoPlayerView;
import funu.WindowFocusTracker;

import video.watchit.R;

public class SingleImageFactory extends AdFactory {
    Activity activity;
    ShareMobAd adItem;
    OnTrackListener callback;
    FrameLayout container;
    ImageView imageView;
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private ImageView closeView;
    private TextView tipView;
    private TextProgress progressView;
    /**
     * One shared listener instance is attached to the icon, title, description, action button and
     * container, so clicks on any of them reach the same handler.
     */
    private View.OnClickListener clickListener = new ViewClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.e5;
    }

    @Override
    protected boolean bindAdView(Activity hostActivity, BaseNativeAd2 ad) {
        if (!(ad instanceof ShareMobAd)) {
            return false;
        }
        // These three fields are set before the creative check, so a false return from that check
        // still leaves them assigned.
        this.activity = hostActivity;
        this.adItem = (ShareMobAd) ad;
        this.callback = this.adItem.getTrackerListener();
        // Guards the getAdshonorData().getCreativeData() chain that every later step dereferences.
        if (this.adItem.getAdshonorData() == null || this.adItem.getAdshonorData().getCreativeData() == null) {
            return false;
        }
        // Views come from the host activity, so these ids must exist in its current content; a
        // null here makes the next calls throw.
        this.container = (FrameLayout) hostActivity.findViewById(R.id.ut);
        this.imageView = (ImageView) hostActivity.findViewById(R.id.a31);
        this.iconView = (ImageView) hostActivity.findViewById(R.id.a3q);
        this.titleView = (TextView) hostActivity.findViewById(R.id.b0j);
        this.descView = (TextView) hostActivity.findViewById(R.id.b0f);
        this.closeView = (ImageView) hostActivity.findViewById(R.id.a36);
        this.tipView = (TextView) hostActivity.findViewById(R.id.ayr);
        this.progressView = (TextProgress) hostActivity.findViewById(R.id.axn);
        this.imageView.setDrawingCacheEnabled(true);
        initAdView(hostActivity, this.adItem.getAdshonorData().getCreativeData().getCreativeType());
        // Container takes getSize().x by getSize().y, and addRule(13) is applied before the params
        // are set on it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getSize().x, getSize().y);
        layoutParams.addRule(13);
        this.container.setLayoutParams(layoutParams);
        // Container and image start invisible; nothing in this method makes them visible again.
        this.container.setVisibility(View.INVISIBLE);
        this.imageView.setVisibility(View.INVISIBLE);
        if (this.adItem.isVideoAd()) {
            addVideoView(this.container, this.adItem, hostActivity);
            // For video ads this loads the creative image URL as well.
            ImageLoader.loadWithListener(hostActivity, this.adItem.getAdshonorData().getCreativeData().getImageUrl(), this.imageView, new VideoLoadCallback(this));
        } else {
            addCoverImage(this.container, this.adItem, hostActivity);
            ImageLoader.loadWithListener(hostActivity, this.adItem.getAdshonorData().getCreativeData().getImageUrl(), this.imageView, new ImageLoadCallback(this));
        }
        ImageLoader.load(hostActivity, this.adItem.getAdshonorData().getCreativeData().getIconUrl(), this.iconView);
        this.titleView.setText(this.adItem.getAdshonorData().getCreativeData().getTitle());
        this.descView.setText(this.adItem.getAdshonorData().getCreativeData().getDescription());
        this.progressView.setText(this.adItem.getTitle());
        // The action button's click handler shows the close button and calls the tracker's
        // onClose.
        AdClickHelper.bind(hostActivity, this.progressView, this.adItem, new SingleImgActionClickListener(this, hostActivity));
        this.iconView.setOnClickListener(this.clickListener);
        this.titleView.setOnClickListener(this.clickListener);
        this.descView.setOnClickListener(this.clickListener);
        this.progressView.setOnClickListener(this.clickListener);
        this.container.setOnClickListener(this.clickListener);
        // Shown state and onShown are reached only after all views are bound, so either false
        // return reports nothing.
        this.adItem.markShown();
        if (this.callback != null) {
            this.callback.onShown();
        }
        return true;
    }

    @Override
    protected void showTip(String str) {
        this.closeView.setVisibility(View.GONE);
        this.tipView.setVisibility(View.VISIBLE);
        this.tipView.setText(str);
    }

    /**
     * Non-video path: a full-size center-cropped ImageView of the same image URL is inserted at
     * index 0, beneath the container's existing children.
     */
    private void addCoverImage(FrameLayout frameLayout, ShareMobAd shareMobAd, Context context) {
        ImageView coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.load(context, shareMobAd.getAdshonorData().getCreativeData().getImageUrl(), coverView);
        frameLayout.addView(coverView, 0, new FrameLayout.LayoutParams(-1, -1));
    }

    /**
     * The player is built with autoplay off and unmuted; playback starts from
     * SingleImgFocusListener when focus is gained, since the player's own focus checking is turned
     * off.
     */
    private void addVideoView(FrameLayout frameLayout, ShareMobAd shareMobAd, Context context) {
        VideoPlayerView.Builder builder = new VideoPlayerView.Builder(context);
        builder.setAd(shareMobAd);
        builder.setPortal("middle");
        builder.setAutoPlay(false);
        builder.setCoverView(new PlayerCover(context));
        builder.setControlView(new PlayerControls(context));
        builder.setMuteView(new MuteButton(context).setMuted(false));
        builder.setErrorView(new ErrorView(context));
        VideoPlayerView playerView = builder.build();
        playerView.setSupportOptForWindowChange(false);
        playerView.setCheckWindowFocus(false);
        playerView.setMediaStatusCallback(new MediaStatusListener(this, playerView));
        WindowFocusTracker.track(playerView, new SingleImgFocusListener(this, playerView));
        // Reads click type from this.adItem, which bindAdView sets to the same ad passed in; with
        // any other click type no click listener is set on the player here.
        if (this.adItem.getVideoInfo().getClickType() == 1) {
            VideoClickListener videoClickListener = new VideoClickListener(this);
            if (playerView != null) {
                playerView.setOnClickListener(videoClickListener);
            }
        }
        frameLayout.addView(playerView, new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    protected Point getAdSize(int type) {
        // Type 173 yields 660 by 346; every other type yields 660 by 371.
        if (type == 173) {
            return new Point(660, 346);
        }
        return new Point(660, 371);
    }

    @Override
    protected void setTipText(String str) {
        // Changes only the text, so a tip hidden by showCloseButton stays hidden.
        this.tipView.setText(str);
    }

    @Override
    protected void showCloseButton(Activity hostActivity) {
        this.closeView.setVisibility(View.VISIBLE);
        this.tipView.setVisibility(View.GONE);
        // Each call installs a new listener; clicking close finishes the host activity.
        this.closeView.setOnClickListener(new SingleImgCloseClickListener(this, hostActivity));
    }
}
