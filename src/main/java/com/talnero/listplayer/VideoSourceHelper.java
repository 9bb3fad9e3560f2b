package com.talnero.listplayer;

import android.text.TextUtils;

import com.talnero.content.item.online.OnlineItemUtils;
import com.talnero.entity.item.SZItem;
import com.talnero.siplayer.source.SourceOptions;
import com.talnero.siplayer.source.VideoSource;

import java.util.List;

/**
 * Builds the player's source of an item's video.
 */
public class VideoSourceHelper {

    /**
     * The source of the item's first play address, of the given source type and with the play
     * options, under the item's id (the key of its play position and downloaded copy); null when
     * the item has no address to play.
     */
    public static VideoSource createSource(SZItem item, int type, SourceOptions options) {
        if (item == null || !(item.getContentItem() instanceof OnlineItemUtils)) {
            return null;
        }
        OnlineItemUtils.OnlineVideoInfo info = ((OnlineItemUtils) item.getContentItem()).getVideoInfo();
        List<OnlineItemUtils.VideoSource> addresses = info == null ? null : info.getSources();
        if (addresses == null || addresses.isEmpty() || TextUtils.isEmpty(addresses.get(0).getUrl())) {
            return null;
        }
        VideoSource source = new VideoSource(type);
        source.setSourceId(item.getId());
        source.setUrl(addresses.get(0).getUrl());
        source.setOptions(options);
        return source;
    }
}
