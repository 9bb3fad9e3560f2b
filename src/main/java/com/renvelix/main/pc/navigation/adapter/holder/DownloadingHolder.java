/*
 * Header cell of the download strip that summarises a list of download records. It shows the first
 * record's title and image, and the list size as a count. Binding reports event 0x74; clicks go
 * through DownloadingClickListener, which reports 0x69.
 */
package com.renvelix.main.pc.navigation.adapter.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.download.ui.DownloadIcons;
import com.lenovo.anyshare.imageloader.ImageLoadHelper;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.base.util.ContentImageLoader;
import com.talnero.content.base.ContentItem;
import com.talnero.content.item.VideoContent;
import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;


import java.util.ArrayList;

import video.watchit.R;

public class DownloadingHolder extends BaseRecyclerViewHolder {
    private ImageView mImageView;
    private TextView mCountTip;
    private TextView mTitleView;

    public DownloadingHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, R.layout.oz, requestManager);
        mImageView = (ImageView) getView(R.id.a22);
        mCountTip = (TextView) getView(R.id.ms);
        mTitleView = (TextView) getView(R.id.a28);

        itemView.setOnClickListener(new DownloadingClickListener(this));
    }

    /**
     * Uses the same title rule as DownloadInnerHolder: a VIDEO OnlineItemUtils item with a series
     * name becomes name, season and episode, such as Show 2:5.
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

    /**
     * The first record's item must be a VideoContent, or the cast throws ClassCastException.
     */
    String getTitle(DownloadRecord downloadRecord) {
        return getTitleText((VideoContent) downloadRecord.getItem());
    }


    void loadImg(ImageView view, DownloadRecord downloadRecord) {
        ContentItem item = downloadRecord.getItem();
        if (!TextUtils.isEmpty(item.getThumbnailPath())) {
            ImageLoadHelper.load(getRequestManager(),
                    item.getThumbnailPath(), view, DownloadIcons.getIconResId(item.getContentType()));
        } else {
            ContentImageLoader.loadContent(getContext(), item, view, DownloadIcons.getIconResId(item.getContentType()));

        }
    }

    @Override
    public void onBindViewHolder(Object data) {
        super.onBindViewHolder(data);
        // Any other data, or a list whose first element is not a DownloadRecord, leaves the three
        // views as they were.
        if (data instanceof ArrayList) {
            ArrayList list = (ArrayList) data;
            // The list must be non-empty, because get(0) throws IndexOutOfBoundsException on an
            // empty one.
            Object itemData = list.get(0);
            if (itemData instanceof DownloadRecord) {
                DownloadRecord downloadRecord = (DownloadRecord) itemData;
                mTitleView.setText(getTitle(downloadRecord));
                loadImg(mImageView, downloadRecord);
                // Three records show 3, with the title and image taken from the first record.
                mCountTip.setText(String.valueOf(list.size()));
            }
        }

        // Reported after every bind, whether or not the views were filled.
        if (getOnHolderItemClickListener() != null) {
            getOnHolderItemClickListener().onHolderChildItemEvent(this, getAdapterPosition(), this.getData(), 0x74);
        }

    }
}
