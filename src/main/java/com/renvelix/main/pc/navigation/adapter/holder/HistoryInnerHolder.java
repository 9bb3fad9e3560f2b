/*
 * Fills one viewing-history cell from a ContentItem that must be a VideoContent, supplying a
 * series-style or plain title, the duration and the thumbnail. InnerHorizontalHolder calls these
 * hooks while binding; clicks are reported to the listener with event code 0x65.
 */
package com.renvelix.main.pc.navigation.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.imageloader.ImageLoadHelper;
import com.talnero.base.util.ContentImageLoader;
import com.talnero.content.base.ContentItem;
import com.talnero.content.item.VideoContent;
import com.talnero.content.item.online.OnlineItemUtils;

import com.lenovo.anyshare.download.ui.DownloadIcons;
import funu.DurationFormatter;

public class HistoryInnerHolder extends InnerHorizontalHolder<ContentItem> {
    public HistoryInnerHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, requestManager);
    }

    /**
     * A zero duration shows --:--:--; any other value goes to DurationFormatter.
     */
    private String formatDuration(long duration) {
        return duration == 0 ? "--:--:--" : DurationFormatter.format(duration);
    }

    /**
     * Unlike DownloadInnerHolder, this does not check the content type. Any OnlineItemUtils with a
     * non-empty series name gets the series form, for example Show 2:5 for series Show, season 2,
     * episode 5.
     */
    private String getItemNme(VideoContent videoContent) {
        if (videoContent instanceof OnlineItemUtils) {
            OnlineItemUtils.OnlineVideoInfo info = ((OnlineItemUtils) videoContent).getVideoInfo();
            if (!TextUtils.isEmpty(info.getSeriesName())) {
                return info.getSeriesName() + " " + info.getSeason() + ":" + info.getEpisode();
            }

        }
        return videoContent.getName();
    }

    @Override
    void handleClick(View v) {
        if (getOnHolderItemClickListener() != null) {
            getOnHolderItemClickListener().onHolderChildItemEvent(this, getAdapterPosition(), getData(), 0x65);
        }
    }

    @Override
    String getDuration(ContentItem contentItem) {
        return formatDuration(((VideoContent) contentItem).getDuration());
    }

    @Override
    String getTitle(ContentItem contentItem) {
        return getItemNme((VideoContent) contentItem);
    }

    @Override
    void loadImg(ImageView view, ContentItem contentItem) {
        if (!TextUtils.isEmpty(contentItem.getThumbnailPath())) {
            ImageLoadHelper.load(getRequestManager(),
                    contentItem.getThumbnailPath(), view, DownloadIcons.getIconResId(contentItem.getContentType()));
        } else {
            ContentImageLoader.loadContent(view.getContext(), contentItem, view, DownloadIcons.getIconResId(contentItem.getContentType()));
        }
    }
}
