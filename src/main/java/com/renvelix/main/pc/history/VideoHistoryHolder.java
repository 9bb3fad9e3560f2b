/*
 * Binds one video history row. It shows the title, duration and played progress, loads a
 * thumbnail, and wires tap and long-press handlers. It also shows a check box in edit mode, or a
 * more button outside edit mode. bindModel performs every step, while updateModel refreshes only
 * the check state.
 */
package com.renvelix.main.pc.history;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.anyshare.imageloader.ImageLoadHelper;
import com.lenovo.anyshare.main.media.holder.BaseLocalHolder;
import com.talnero.base.util.ContentImageLoader;
import com.talnero.content.base.JsonContent;
import com.talnero.content.item.VideoContent;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.ui.CheckStateUtils;

import funu.ContentTypeIcons;
import funu.DurationFormatter;

import video.watchit.R;

public class VideoHistoryHolder extends BaseLocalHolder {
    public ImageView mImageView;
    public ImageView mCheckView;
    public ImageView mImgMore;
    public TextView mName;
    public TextView mDuration;
    public TextView mLastPlayPos;

    /**
     * The listener must be set before binding, because updateMore attaches the value held at bind
     * time to the more button.
     */
    protected View.OnClickListener mOnItemMoreClickListener;

    public VideoHistoryHolder(ViewGroup parent) {
        // The row layout is inflated with the parent's layout params but not attached, so the
        // RecyclerView can add it itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.xf, parent, false));
    }

    private String formatDuration(long duration) {
        // A zero duration shows the "--:--:--" placeholder instead of a formatted time.
        return (duration == 0) ? "--:--:--" : DurationFormatter.format(duration);
    }

    private String getItemNme(VideoContent item) {
        // For online items with a series name, the title becomes the series name, season and
        // episode. For example, series "Tales", season 2, episode 5 gives "Tales 2:5". An empty
        // series name falls back to the item name.
        if (item instanceof OnlineItemUtils) {
            OnlineItemUtils.OnlineVideoInfo info = ((OnlineItemUtils) item).getVideoInfo();
            if (!TextUtils.isEmpty(info.getSeriesName())) {
                return info.getSeriesName() + " " + info.getSeason() + ":" + info.getEpisode();
            }
        }

        return item.getName();
    }

    private void loadContent(VideoContent item) {
        mName.setText(getItemNme(item));
        mDuration.setText(formatDuration(item.getDuration()));
        setLastPlayPos(item);
        // An item with a thumbnail path is loaded from that path. Otherwise the content loader
        // fetches an image for the item. Both calls pass the content type's icon resource.
        if (!TextUtils.isEmpty(item.getThumbnailPath())) {
            ImageLoadHelper.loadUrl(itemView.getContext(), item.getThumbnailPath(), mImageView, ContentTypeIcons.getIconRes(item.getContentType()));
        } else {
            ContentImageLoader.loadContent(itemView.getContext(), item, mImageView, ContentTypeIcons.getIconRes(item.getContentType()));
        }
    }

    private void loadListener(VideoContent item) {
        // New listeners are created on every bind so each captures the item now shown in this
        // recycled row.
        itemView.setOnClickListener(new ItemClickListener(this, item));
        itemView.setOnLongClickListener(new ItemLongClickListener(this, item));
    }

    private void setLastPlayPos(VideoContent item) {
        // played_position defaults to 0 when unset. The values 0 and 1 are handled as special
        // cases before any percentage is computed.
        int playedPos = item.getInt("played_position", 0);
        if (playedPos == 0) {
            mLastPlayPos.setText(AppContext.getContext().getString(R.string.al6));

        } else if (playedPos == 1) {
            mLastPlayPos.setText(AppContext.getContext().getString(R.string.al8));

        } else {
            // Adding 0.5 keeps the divisor positive, even for a zero duration. For example, with
            // 30000 played of 60000, the divisor is 60000.5 and the percent is about 49.99, shown
            // as 49.
            float totalDuration = item.getDuration() + 0.5f;
            int playedPosition = playedPos;
            float percent = 0f;
            if (totalDuration > 0) {
                percent = (playedPosition * 100) / totalDuration;
            }
            // Below 1 percent the row shows the same text as an unplayed position of 0; above 95
            // percent it shows the same text as a position of 1.
            if (percent < 1) {
                mLastPlayPos.setText(AppContext.getContext().getString(R.string.al6));
            } else if (percent > 95) {
                mLastPlayPos.setText(AppContext.getContext().getString(R.string.al8));
            } else {
                // The percentage is truncated toward zero, not rounded, before it is formatted.
                mLastPlayPos.setText(AppContext.getContext().getResources().getString(R.string.al7, (int) percent));
            }
        }
    }

    private void updateCheckView(VideoContent item) {
        // The check box is visible only in edit mode, but its icon is still updated: mx when the
        // item is checked, mv when it is not.
        mCheckView.setVisibility(mIsEditable ? View.VISIBLE : View.GONE);
        boolean isChecked = CheckStateUtils.isChecked(item);
        mCheckView.setImageResource(isChecked ? R.drawable.mx : R.drawable.mv);
    }

    private void updateMore(VideoContent item) {
        // The more button is hidden in edit mode. Otherwise the item is stored in its tag, and
        // MoreButtonClickListener reads that tag to learn which item was tapped.
        if (mIsEditable) {
            mImgMore.setVisibility(View.GONE);
        } else {
            mImgMore.setVisibility(View.VISIBLE);
            mImgMore.setTag(item);
            mImgMore.setOnClickListener(mOnItemMoreClickListener);
        }
    }

    @Override
    public void bindModel(JsonContent obj, int pos) {
        // The model must be a VideoContent; any other type fails this cast.
        VideoContent item = (VideoContent) obj;
        loadContent(item);
        loadListener(item);
        updateCheckView(item);
        updateMore(item);
    }

    @Override
    public void initView(View v) {
        mImageView = v.findViewById(R.id.xk);
        mCheckView = v.findViewById(R.id.xj);
        mImgMore = v.findViewById(R.id.adq);
        mDuration = v.findViewById(R.id.xn);
        mName = v.findViewById(R.id.xm);
        mLastPlayPos = v.findViewById(R.id.xl);
    }

    public void setOnItemMoreClickListener(View.OnClickListener onItemMoreClickListener) {
        mOnItemMoreClickListener = onItemMoreClickListener;

    }

    @Override
    public void updateModel(JsonContent obj) {
        // Only the check box changes here, so the title, image and listeners keep their bound
        // values.
        updateCheckView((VideoContent) obj);
    }
}
