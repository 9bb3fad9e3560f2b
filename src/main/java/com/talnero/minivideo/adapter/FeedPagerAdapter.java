/*
 * Base feed pager adapter over SZCard items that supplies the last-item lookup, item keys and item
 * type to BaseFeedPagerAdapter.
 */
package com.talnero.minivideo.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.bumptech.glide.RequestManager;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.minivideo.adapter.base.BaseFeedPagerAdapter;

import java.util.List;

public abstract class FeedPagerAdapter
        extends BaseFeedPagerAdapter<SZCard> {

    public FeedPagerAdapter(RequestManager requestManager, Context context, LayoutInflater layoutInflater) {
        super(requestManager, context, layoutInflater);
    }

    public void setFullScreen(boolean fullScreen) {}

    /**
     * Scans backward and returns the last SZContentCard. For example, with [content A, ad, content
     * B, ad] it returns B. It returns null for a null list, an empty list, or a list with no
     * content card.
     */
    @Override
    public SZCard getLast() {
        List<SZCard> listItems = getData();
        if (listItems == null) {
            return null;
        }
        final int listSize = listItems.size();
        if (listSize == 0) {
            return null;
        }
        for (int index = listSize - 1; index >= 0; index--) {
            SZCard item = listItems.get(index);
            if (item instanceof SZContentCard) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected String getFeedItemKey(SZCard item) {
        // The key is built from both the card id and its list id, so the same card id in two lists
        // yields two different keys.
        return item.getId() + item.getListId();
    }

    @Override
    protected int getFeedItemType(SZCard item) {
        // Every card reports the same view type.
        return 1;
    }
}
