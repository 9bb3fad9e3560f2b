/*
 * Fills in the abstract hooks of BaseLikeViewHolder, reading the duration and mini-video status
 * from a LikeSzItem and falling back to defaults for other entity types. While bound to a
 * LikeSzItem, it registers with MediaLikeHelper under the item's id and copies the like state and
 * like count from matching updates into the held SZItem. Unbinding removes that registration.
 */
package com.talnero.like.ui.viewholder;

import android.util.Log;
import android.view.ViewGroup;

import com.bumptech.glide.RequestManager;
import com.talnero.entity.item.SZItem;
import com.talnero.like.MediaLikeHelper;
import com.talnero.like.ui.entity.LikeEntity;
import com.talnero.like.ui.entity.LikeSzItem;

import funu.ConfigStore3;
import funu.DurationFormatter;

import video.watchit.R;

public class LikeVideoHolder extends BaseLikeViewHolder implements MediaLikeHelper.LikeListener {
    /**
     * Static and shared by all instances; the first constructor call fills both while textColor is
     * still -1.
     */
    private static int miniTextColor = -1;
    private static int textColor = -1;
    private SZItem mCloudItem;

    public LikeVideoHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, requestManager);

        if (textColor == -1) {
            textColor = (getContext().getResources().getColor(R.color.f7));
            miniTextColor = (getContext().getResources().getColor(R.color.el));
        }
    }

    /**
     * Reads the bound entity through getData(), so the type getters reflect whatever was bound
     * last.
     */
    private boolean isMiniVideo() {
        LikeEntity entry = getData();
        if (entry instanceof LikeSzItem) {
            return ((LikeSzItem) entry).isMiniVideo();
        }
        return false;
    }

    protected String formatDuration(long duration) {
        // A zero duration gives "--:--" instead of an empty string, so loadContent keeps the time
        // view visible.
        return duration == 0 ? "--:--" : DurationFormatter.format(duration);
    }

    @Override
    protected int getTypeBg() {
        return isMiniVideo() ? R.drawable.a_b : R.drawable.a_c;
    }

    @Override
    protected int getTypeText() {
        // The configured id is used only for mini videos and only when it is greater than zero;
        // otherwise the text is R.string.hc.
        if (isMiniVideo() && ConfigStore3.getResourceId("m_mini") > 0) {
            return ConfigStore3.getResourceId("m_mini");
        }
        return R.string.hc;
    }

    @Override
    protected int getTypeTextColor() {
        return isMiniVideo() ? miniTextColor : textColor;
    }

    @Override
    protected String getVideoDuration(LikeEntity likeEntity) {
        if (likeEntity instanceof LikeSzItem) {
            return formatDuration(((LikeSzItem) likeEntity).getSzItem().getDuration());
        }
        // Null makes loadContent hide the time view for entities that are not a LikeSzItem.
        return null;
    }

    @Override
    public void onItemUpdate(SZItem item) {
        // Updates for other ids are ignored.
        if (mCloudItem.getId().equals(item.getId())) {
            boolean like = item.isLiked();
            long likeCount = item.getLikeCount();
            Log.d("LikeViewHolder", "onItemUpdate: " + like);
            mCloudItem.setLiked(like);
            mCloudItem.setLikeCount(likeCount);
        }
    }

    @Override
    public void onExecuteLikeInterest(SZItem item, MediaLikeHelper.InterestAction action) {

    }

    @Override
    public void onUnbindViewHolder() {
        super.onUnbindViewHolder();
        if (mCloudItem != null)
            MediaLikeHelper.getInstance().removeLikeListener(mCloudItem == null ? "" : mCloudItem.getId(), this);
    }

    @Override
    public void onBindViewHolder(LikeEntity likeEntity) {
        super.onBindViewHolder(likeEntity);

        if (likeEntity instanceof LikeSzItem) {
            mCloudItem = ((LikeSzItem) likeEntity).getSzItem();
            // An absent SZItem registers under the empty-string id.
            MediaLikeHelper.getInstance().addLikeListener(mCloudItem == null ? "" : mCloudItem.getId(), this);
        }
    }
}
