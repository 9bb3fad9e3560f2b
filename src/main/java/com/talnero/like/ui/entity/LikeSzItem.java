/*
 * Liked entry backed by an SZItem parsed from the same JSON the base class keeps. Id, item type
 * and duration come straight from the SZItem, and the title gets a fallback for mini videos.
 */
package com.talnero.like.ui.entity;

import android.text.TextUtils;

import com.talnero.content.item.online.OnlineItemType;
import com.talnero.core.lang.AppContext;
import com.talnero.entity.item.SZItem;

import org.json.JSONException;
import org.json.JSONObject;

import video.watchit.R;

public class LikeSzItem extends LikeEntity {
    private SZItem szItem;

    public LikeSzItem(final JSONObject json, final LikeResourceType type) throws JSONException {
        super(json, type);
        // A JSONException from building the SZItem propagates out of this constructor, so no
        // entity is created from that JSON.
        szItem = new SZItem(json);
    }

    @Override
    public String getId() {
        return szItem.getId();
    }

    @Override
    public String getItemType() {
        return szItem.getItemType();
    }

    @Override
    public long getDuration() {
        return szItem.getDuration();
    }

    @Override
    public String getTitle() {
        String title = szItem.getTitle();
        // Mini videos with a null or empty title get a localized default label; other items return
        // their title as is, even when it is empty.
        if (isMiniVideo() && TextUtils.isEmpty(title)) {
            title = AppContext.getContext().getString(R.string.a18);
        }
        return title;
    }

    public SZItem getSzItem() {
        return szItem;
    }

    public boolean isMiniVideo(){
        if(szItem == null) {
            return false;
        }
        // Compares the item's type string with the MINI_VIDEO constant's text; a null type yields
        // false.
        return OnlineItemType.MINI_VIDEO.toString().equals(szItem.getType());
    }

}
