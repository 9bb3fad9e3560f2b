/*
 * Fills the trailing more cell of the download strip with the record's thumbnail, or with an image
 * that ContentImageLoader gets from the item when no thumbnail path is set. A click is reported to
 * the holder's listener as event code 0x68, together with the adapter position and the bound
 * record.
 */
package com.renvelix.main.pc.navigation.adapter.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.download.ui.DownloadIcons;
import com.lenovo.anyshare.imageloader.ImageLoadHelper;
import com.talnero.base.util.ContentImageLoader;
import com.talnero.content.base.ContentItem;
import com.talnero.download.task.DownloadRecord;


public class DownloadMoreHolder extends BaseMoreHolder<DownloadRecord> {
    public DownloadMoreHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, requestManager);
    }

    @Override
    protected void handleClick() {
        if (getOnHolderItemClickListener() != null) {
            getOnHolderItemClickListener().onHolderChildItemEvent(this, getAdapterPosition(), getData(), 0x68);
        }

    }

    @Override
    protected void loadImage(ImageView view, DownloadRecord data) {
        ContentItem item = data.getItem();
        if (!TextUtils.isEmpty(item.getThumbnailPath())) {
            ImageLoadHelper.load(getRequestManager(),
                    item.getThumbnailPath(), view, DownloadIcons.getIconResId(item.getContentType()));
        } else {
            ContentImageLoader.loadContent(getContext(), item, view, DownloadIcons.getIconResId(item.getContentType()));

        }
    }

}
