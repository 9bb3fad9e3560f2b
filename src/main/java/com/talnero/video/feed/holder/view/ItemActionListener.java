/*
 * Callbacks a bottom layout raises when the user taps like, comment, share, download or the
 * content itself.
 */
package com.talnero.video.feed.holder.view;

import com.talnero.entity.item.SZItem;

public interface ItemActionListener {
    void clickLike(SZItem item, boolean isLiked);

    void clickComment(SZItem item);

    void clickShare(SZItem item);

    void clickDownload(SZItem item);

    void clickContent(SZItem item);
}
