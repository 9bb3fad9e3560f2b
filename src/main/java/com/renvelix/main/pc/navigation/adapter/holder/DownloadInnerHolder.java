/*
 * Fills one download cell in the horizontal strip from a DownloadRecord, handing title, formatted
 * duration and thumbnail to InnerHorizontalHolder through its hooks. Clicks arrive from
 * InnerHorizontalClickListener and are reported to the holder's listener with event code 0x67.
 */
package com.renvelix.main.pc.navigation.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.download.ui.DownloadIcons;
import com.lenovo.anyshare.imageloader.ImageLoadHelper;
import com.talnero.base.util.ContentImageLoader;
import com.talnero.content.base.ContentItem;
import com.talnero.content.item.VideoContent;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;

import funu.DurationFormatter;

public class DownloadInnerHolder extends InnerHorizontalHolder<DownloadRecord> {
    public DownloadInnerHolder(ViewGroup parent, RequestManager manager) {
        super(parent, manager);
    }

    /**
     * Only VIDEO items that are OnlineItemUtils and have a non-empty series name get the series
     * form; for series Show, season 2, episode 5 the title is Show 2:5. All other items use
     * getName.
     */
    private String getTitleText(ContentItem item) {
        if (item.getContentType() == ContentType.VIDEO && item instanceof OnlineItemUtils) {
            OnlineItemUtils.OnlineVideoInfo info = ((OnlineItemUtils) item).getVideoInfo();
            if (!TextUtils.isEmpty(info.getSeriesName())) {
                return info.getSeriesName() + " " + info.getSeason() + ":" + info.getEpisode();
            }

        }
        return item.getName();
    }

    @Override
    void handleClick(View v) {
        if (getOnHolderItemClickListener() != null) {
            getOnHolderItemClickListener().onHolderChildItemEvent(this, getAdapterPosition(),
                    getData(), 0x67);
        }
    }

    @Override
    String getDuration(DownloadRecord downloadRecord) {
        return DurationFormatter.format(
                ((VideoContent) downloadRecord.getItem()).getDuration()
        );
    }

    @Override
    String getTitle(DownloadRecord downloadRecord) {
        return getTitleText((VideoContent) downloadRecord.getItem());
    }

    @Override
    void loadImg(ImageView view, DownloadRecord downloadRecord) {
        ContentItem item = downloadRecord.getItem();
        if (!TextUtils.isEmpty(item.getThumbnailPath())) {
            ImageLoadHelper.load(getRequestManager(),
                    item.getThumbnailPath(), view, DownloadIcons.getIconResId(item.getContentType()));
        } else {
            ContentImageLoader.loadContent(getContext(), item, view, DownloadIcons.getIconResId(item.getContentType()));

        }
    }
}
