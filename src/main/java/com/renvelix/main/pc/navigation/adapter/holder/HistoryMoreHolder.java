/*
 * Fills the trailing more cell of the history strip with the item's thumbnail, falling back to
 * ContentImageLoader when the path is empty. A click arrives through BaseMoreClickListener, which
 * has no double-click filter, and is reported as event 0x66 with the adapter position and bound
 * item.
 */
package com.renvelix.main.pc.navigation.adapter.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.lenovo.anyshare.imageloader.ImageLoadHelper;
import com.talnero.base.util.ContentImageLoader;
import com.talnero.content.base.ContentItem;

import com.lenovo.anyshare.download.ui.DownloadIcons;

public class HistoryMoreHolder extends BaseMoreHolder<ContentItem> {
    public HistoryMoreHolder(ViewGroup parent, RequestManager requestManager) {
        super(parent, requestManager);
    }

    @Override
    protected void handleClick() {
        if (getOnHolderItemClickListener() != null) {
            getOnHolderItemClickListener().onHolderChildItemEvent(this, getAdapterPosition(), getData(), 0x66);
        }
    }

    @Override
    protected void loadImage(ImageView view, ContentItem data) {
        if (!TextUtils.isEmpty(data.getThumbnailPath())) {
            ImageLoadHelper.load(getRequestManager(),
                    data.getThumbnailPath(), view, DownloadIcons.getIconResId(data.getContentType()));
        } else {
            ContentImageLoader.loadContent(view.getContext(), data, view, DownloadIcons.getIconResId(data.getContentType()));
        }
    }
}
