/*
 * Sends one like or unlike for a video item as a background task, then brings local state in line
 * with the outcome. execute asks the helper to make the network request with the item's id, its
 * subscription account id when one is set, and the VIDEO resource type; any exception thrown there
 * is handed to callback. callback updates the item and has the helper notify observers on success,
 * may open login when the server asked for it, and always drops the item's pending id and reports
 * a stats result.
 */
package com.talnero.like;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.talnero.component.login.config.LoginConfig;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.like.ui.entity.LikeResourceType;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.profile.login.NewLoginActivity;
import com.talnero.stats.StatsInfo;

import funu.LoginManager;
import funu.TaskExecutor;
import funu.TipPrefs;

import video.watchit.R;

class MediaLikeRequest extends TaskExecutor.AsyncTaskBase {
    final MediaLikeHelper helper;
    final SZItem item;
    /**
     * Raw interest value sent to the server; callback marks the item liked only when it is 1.
     */
    final int interest;
    final MediaLikeHelper.InterestAction action;
    final String itemId;
    final String statsSource;

    MediaLikeRequest(MediaLikeHelper helper, SZItem item, int interest, MediaLikeHelper.InterestAction action, String itemId, String statsSource) {
        this.helper = helper;
        this.item = item;
        this.interest = interest;
        this.action = action;
        this.itemId = itemId;
        this.statsSource = statsSource;
    }

    @Override
    public void execute() throws Exception {
        String postId = item.getItemId();
        SZSubscriptionAccount account = item.getSubscriptionAccount();
        String authorId = account == null ? null : account.getId();
        helper.requestLike(postId, authorId, interest, LikeResourceType.VIDEO.toString());
    }

    @Override
    public void callback(Exception e) {
        StatsInfo.LoadResult result;
        String error = null;
        if (e == null) {
            // The tip flag makes this toast appear once: the first success sets it and later
            // successes skip it.
            if (!TipPrefs.isLikeOpTip()) {
                TipPrefs.setLikeOpTip(true);
                ToastUtils.show(R.string.ahk, Toast.LENGTH_SHORT);
            }
            helper.applyLikeCount(item, action);
            item.setLiked(interest == 1);

            helper.notifyItemUpdate(item);

            result = StatsInfo.LoadResult.SUCCESS;
        } else {
            if (e instanceof MobileClientException) {
                int errorCode = ((MobileClientException) e).error;
                if (errorCode == -1010) {
                    result = StatsInfo.LoadResult.FAILED_NO_PERMIT;
                } else if (errorCode == -1009) {
                    result = StatsInfo.LoadResult.FAILED_NO_NETWORK;
                } else {
                    result = StatsInfo.LoadResult.FAILED;
                }
            } else if (e instanceof LikeException) {
                result = StatsInfo.LoadResult.FAILED;

                // A LikeException means login is needed; login opens only while the remembered
                // context is an unfinished Activity, and for long-press likes only if the login
                // activity has not already been started.
                if (helper.contextRef != null && (helper.likeFrom != LikeFrom.LONG_PRESS || !NewLoginActivity.getStarted())) {
                    Context context = helper.contextRef.get();
                    if(context instanceof Activity && !((Activity)context).isFinishing()) {
                        LoginConfig.Builder builder = new LoginConfig.Builder();
                        builder.setPortal("like");
                        builder.setMessage(context.getString(R.string.z7));
                        LoginManager.login(context, builder.build());
                    }
                }

                // The request was refused, so clear the liked flag and push the change to
                // observers.
                item.setLiked(false);
                helper.notifyItemUpdate(item);
            } else {
                result = StatsInfo.LoadResult.FAILED;
            }
            error = e.getMessage();
        }

        // True for interest 1 and -1, removing the item id from the helper's pending set on
        // success and failure alike.
        if (Math.abs(interest) == 1) {
            helper.pendingItemIds.remove(item.getItemId());
        }

        LikeStats.reportLikeResult(itemId, statsSource, result.getValue(), error);
    }


}
