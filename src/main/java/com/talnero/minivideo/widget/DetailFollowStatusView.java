/*
 * A follow button for the detail screen that hides itself about a second after its item becomes
 * followed. refreshFollowStatus schedules a delayed message on a FeedHandler bound to this view,
 * and handleMessage checks the item again before hiding. An unfollowed item cancels any pending
 * message and shows the view again.
 */
package com.talnero.minivideo.widget;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.talnero.entity.item.FollowableItem;
import com.talnero.follow.ui.view.FollowStatusView;

import funu.FeedHandler;

import video.watchit.R;

public class DetailFollowStatusView extends FollowStatusView implements FeedHandler.HandlerListener {
    /**
     * Every constructor creates this handler with the view as its listener, so delayed messages
     * come back to handleMessage.
     */
    protected FeedHandler handler;

    public DetailFollowStatusView(Context context) {
        super(context, null);
        this.handler = new FeedHandler(this);
    }

    @Override // com.talnero.follow.ui.view.FollowStatusView
    protected void initView(Context context, AttributeSet attributeSet) {
        super.initView(context, attributeSet);
        setFollowBgResId(R.drawable.i6);
        setFollowTextColor(getResources().getColor(R.color.c0));
    }

    public void refreshFollowStatus() {
        super.refreshStatus();
        FollowableItem followableItem = this.item;
        if (followableItem == null) {
            return;
        }
        if (followableItem.isFollowed()) {
            // Hide the view shortly after the item becomes followed
            this.handler.sendEmptyMessageDelayed(1048577, 1000L);
        } else {
            // Drops any pending hide, so following and then unfollowing within the second does not
            // hide the view.
            this.handler.removeCallbacksAndMessages(null);
            setVisibility(View.VISIBLE);
        }
    }

    @Override // funu.FeedHandler.HandlerListener
    public void handleMessage(Message message) {
        FollowableItem followableItem;
        // Checks the item again when the message arrives, since it may have been cleared or
        // unfollowed during the delay; messages with any other code are ignored.
        if (message.what != 1048577 || (followableItem = this.item) == null || !followableItem.isFollowed()) {
            return;
        }
        setVisibility(View.INVISIBLE);
    }

    public DetailFollowStatusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.handler = new FeedHandler(this);
    }

    public DetailFollowStatusView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.handler = new FeedHandler(this);
    }
}
