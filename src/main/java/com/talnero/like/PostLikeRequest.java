/*
 * Background task that sends one like or unlike for a post and applies the outcome through the
 * shared PostLikeHelper. execute builds the request from the post id, the author's id when an
 * author is set, and the POSTS resource type. callback then updates the like count, liked flag and
 * listeners on success, or on failure picks a result and shows an error toast or opens login.
 * Every run ends by removing the post from the helper's in-flight set and reporting the stats
 * result.
 */
package com.talnero.like;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.talnero.component.login.config.LoginConfig;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.like.ui.entity.LikeResourceType;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.post.bean.PostEntity;
import com.talnero.stats.StatsInfo;

import funu.LoginManager;
import funu.TaskExecutor;

import video.watchit.R;

class PostLikeRequest extends TaskExecutor.AsyncTaskBase {

    final PostLikeHelper helper;
    final PostEntity entity;
    final int interest;
    final PostLikeHelper.InterestAction action;
    final String itemId;
    final String statsSource;

    PostLikeRequest(PostLikeHelper helper, PostEntity entity, int interest, PostLikeHelper.InterestAction action, String itemId, String statsSource) {
        this.helper = helper;
        this.entity = entity;
        this.interest = interest;
        this.action = action;
        this.itemId = itemId;
        this.statsSource = statsSource;
    }

    @Override
    public void execute() throws Exception {
        String postId = entity.getPostId();
        SZSubscriptionAccount account = entity.getAuthor();
        String authorId = account == null ? null : account.getId();
        helper.requestLike(postId, authorId, interest, LikeResourceType.POSTS.toString());
    }

    @Override
    public void callback(Exception e) {
        StatsInfo.LoadResult result;
        String error = null;
        if (e == null) {
            helper.applyLikeCount(entity, action);
            // Liked only for interest 1, so a successful unlike leaves the post unliked.
            entity.setLiked(interest == 1);

            helper.notifyPostUpdate(entity);

            result = StatsInfo.LoadResult.SUCCESS;
        } else {
            // -1010 maps to FAILED_NO_PERMIT and -1009 to FAILED_NO_NETWORK; client errors and
            // unknown exceptions both show the same error toast.
            if (e instanceof MobileClientException) {
                int errorCode = ((MobileClientException) e).error;
                if (errorCode == -1010) {
                    result = StatsInfo.LoadResult.FAILED_NO_PERMIT;
                } else if (errorCode == -1009) {
                    result = StatsInfo.LoadResult.FAILED_NO_NETWORK;
                } else {
                    result = StatsInfo.LoadResult.FAILED;
                }
                ToastUtils.show(R.string.n6, Toast.LENGTH_SHORT);
            } else if (e instanceof LikeException) {
                result = StatsInfo.LoadResult.FAILED;

                // A login-required reply shows no toast and leaves the post's liked flag
                // untouched; login opens only if the context is still held and is an Activity that
                // is not finishing.
                if (helper.contextRef != null) {
                    Context context = helper.contextRef.get();
                    if(context instanceof Activity && !((Activity)context).isFinishing()) {
                        LoginConfig.Builder builder = new LoginConfig.Builder();
                        builder.setPortal("like");
                        builder.setMessage(context.getString(R.string.z6));
                        LoginManager.login(context, builder.build());
                    }
                }
            } else {
                result = StatsInfo.LoadResult.FAILED;
                ToastUtils.show(R.string.n6, Toast.LENGTH_SHORT);
            }
            error = e.getMessage();
        }
        // Runs on success and failure alike, for interest 1 or -1.
        if (Math.abs(interest) == 1) {
            helper.pendingPostIds.remove(entity.getPostId());
        }
        LikeStats.reportLikeResult(itemId, statsSource, result.getValue(), error);
    }

}
