package com.talnero.feed.source;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.ccm.base.CommandStatus;
import com.talnero.ccm.handler.CommandHandler;
import com.talnero.ccm.msg.CommandMessage;

import funu.CacheOwner;

/**
 * A feed command names a video ("item_id") that the server wants ready in the feed: the video is
 * fetched ahead into the push-video cache. A command without a video is an error.
 */
public class FeedCmdHandler extends CommandHandler {

    public FeedCmdHandler(Context context) {
        super(context);
    }

    @Override
    public CommandStatus execute(CommandMessage msg) {
        if (TextUtils.isEmpty(msg.getString("item_id"))) {
            return CommandStatus.ERROR;
        }
        CacheOwner.getInstance().preload(msg.toJson());
        return CommandStatus.COMPLETED;
    }
}
