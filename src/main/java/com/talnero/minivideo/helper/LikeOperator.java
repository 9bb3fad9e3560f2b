package com.talnero.minivideo.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.talnero.core.lang.CountFormatter;
import com.talnero.entity.item.SZItem;
import com.talnero.like.MediaLikeHelper;

import funu.StatsReporter;

/**
 * The like button of a playing video with its count: shows the bound item's like state, plays the
 * like burst of its style (a heart, or fire for a popular video) when it turns liked, and keeps
 * the item's count in step: it hears the bound item's likes from {@link MediaLikeHelper}.
 */
public class LikeOperator implements MediaLikeHelper.LikeListener {
    /** The like burst: the detail page's (V2) or the landscape player's (IMM), heart or fire. */
    public enum LikeAnimStyle {
        V2("like_anim/heart/data.json", false),
        V2_FIRE("like_anim/fire/data.json", true),
        IMM("like_anim/heart/data.json", false),
        IMM_FIRE("like_anim/fire/data.json", true);

        final String animPath;
        final boolean fire;

        LikeAnimStyle(String animPath, boolean fire) {
            this.animPath = animPath;
            this.fire = fire;
        }
    }

    private final ImageView likeButton;
    private final TextView countText;
    private final LottieAnimationView animView;
    private final boolean landscape;
    private LikeAnimStyle animStyle = LikeAnimStyle.V2;
    private SZItem item;
    private boolean pressLiked;

    public LikeOperator(ImageView likeButton, TextView countText, LottieAnimationView animView, boolean landscape) {
        this.likeButton = likeButton;
        this.countText = countText;
        this.animView = animView;
        this.landscape = landscape;
    }

    public void bindItem(SZItem item) {
        if (this.item != null) {
            MediaLikeHelper.getInstance().removeLikeListener(this.item.getId(), this);
        }
        this.item = item;
        pressLiked = false;
        if (item != null) {
            MediaLikeHelper.getInstance().addLikeListener(item.getId(), this);
        }
        updateView();
    }

    public void unbindItem(SZItem item) {
        if (this.item == item && item != null) {
            MediaLikeHelper.getInstance().removeLikeListener(item.getId(), this);
            this.item = null;
        }
        if (animView != null) {
            animView.cancelAnimation();
            animView.setVisibility(View.GONE);
        }
    }

    public void setAnimStyle(LikeAnimStyle style) {
        this.animStyle = style;
    }

    public boolean isFireStyle() {
        return animStyle.fire;
    }

    /** Whether the like under way comes from a long press (see {@link #setLiked}). */
    public boolean isLiked() {
        return pressLiked;
    }

    /**
     * Marks the like under way as a long press's (true; its burst plays) or a click's (false). The
     * like itself goes through the button's click, which this leaves unselected.
     */
    public void setLiked(boolean liked) {
        pressLiked = liked;
        if (liked && animView != null) {
            animView.setAnimation(animStyle.animPath);
            animView.setVisibility(View.VISIBLE);
            animView.playAnimation();
        }
    }

    /** Reports the like button's look (pve) as shown, or as clicked. */
    public void reportLike(String pve, boolean clicked) {
        java.util.LinkedHashMap<String, String> extras = new java.util.LinkedHashMap<>();
        extras.put("content_style", landscape ? "landscape" : "vertical");
        if (item != null) {
            extras.put("content_id", item.getId());
        }
        if (clicked) {
            StatsReporter.reportClick(pve, null, extras);
        } else {
            StatsReporter.reportShow(pve, null, extras);
        }
    }

    /** The button shows the like once the server has it ({@link #onItemUpdate}). */
    @Override
    public void onExecuteLikeInterest(SZItem item, MediaLikeHelper.InterestAction action) {
    }

    /** The like's result: the button (hidden by a full-screen tap) shows again with the count and the item's new state. */
    @Override
    public void onItemUpdate(SZItem item) {
        this.item = item;
        updateView();
    }

    private void updateView() {
        boolean liked = item != null && item.isLiked();
        likeButton.setSelected(liked);
        likeButton.setVisibility(View.VISIBLE);
        if (countText != null) {
            countText.setText(item == null ? "" : CountFormatter.format(likeButton.getContext(), item.getLikeCount()));
        }
    }
}
