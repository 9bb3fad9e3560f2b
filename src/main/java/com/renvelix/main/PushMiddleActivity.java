/*
 * Receives a push intent, routes to its target URL and then finishes. When the user id in the
 * intent differs from the signed-in user's, it opens the flash screen instead, and only when this
 * is the sole activity. Otherwise it builds a navigation request for the target, adds comment,
 * interest and item extras when present, and launches it. The activity finishes on every path.
 */
package com.renvelix.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talnero.base.activity.BaseActivity;

import funu.NavigationManager;
import funu.ActivityStack;
import funu.NavigationRequest;
import funu.ReferrerProvider2;
import funu.AvatarState;

import org.json.JSONObject;

import video.watchit.R;

public class PushMiddleActivity extends BaseActivity {

    /**
     * Copies four comment fields from a JSON string into a bundle, and optString stores "" for
     * absent keys. Malformed JSON is swallowed, so the bundle is returned empty or holding only
     * the keys put before the failure.
     */
    private Bundle getCommentArgs(String commentInfo) {
        Bundle commentArgs = new Bundle();
        try {
            JSONObject json = new JSONObject(commentInfo);
            commentArgs.putString("comment_id", json.optString("comment_id"));
            commentArgs.putString("parent_comment_id", json.optString("parent_comment_id"));
            commentArgs.putString("reply_to_id", json.optString("reply_to_id"));
            commentArgs.putString("reply_info_id", json.optString("reply_info_id"));
        } catch (Exception exception) {
        }
        return commentArgs;
    }

    private void parseIntentAndJump() {
        Intent intent = getIntent();
        String targetUrl = intent.getStringExtra("target_url");

        // Without a target there is nothing to route to, so the activity closes at once.
        if (TextUtils.isEmpty(targetUrl)) {
            finish();
            return;
        }


        String accountUserId = intent.getStringExtra("user_id");
        String localUserId = AvatarState.getUserId();

        // TextUtils.equals counts two nulls as equal, but null and "" as different.
        if (!TextUtils.equals(localUserId, accountUserId)) {
            // With other activities open, a mismatched push is dropped; as the sole activity it
            // opens the flash screen in a new task with the top cleared.
            if (ActivityStack.getActivityCount() <= 1) {
                NavigationRequest request = NavigationManager.getInstance().build("/home/activity/flash");
                request.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                request.putString("PortalType", "scheme_no_permission");
                request.launch(this);
            }
        } else {

            NavigationRequest request = NavigationManager.getInstance().build(targetUrl);
            String commentInfo = intent.getStringExtra("comment_extra");
            if (!TextUtils.isEmpty(commentInfo)) {
                request.putBundle("key_comment_info", getCommentArgs(commentInfo));
            }

            String interest_extra = intent.getStringExtra("interest_extra");
            // Both extras use the same key, so when both are present the interest args overwrite
            // the comment args.
            if (!TextUtils.isEmpty(interest_extra)) {
                request.putBundle("key_comment_info", getCommentArgs(interest_extra));
            }
            String commentId = intent.getStringExtra("source_id");
            // A source id adds item fields and marks the request as coming from a command; the
            // referrer is added only when the referrer service resolves.
            if (!TextUtils.isEmpty(commentId)) {
                request.putString("item_id", commentId);
                request.putString("item_type", intent.getStringExtra("type"));
                request.putString("portal_from", intent.getStringExtra("portal"));
                request.putBoolean("key_from_cmd", true);
                ReferrerProvider2 pushProvider = NavigationManager.getInstance().getService("@@_referrer_@@_service_@@", ReferrerProvider2.class);
                if (pushProvider != null) {
                    request.putString("referrer", pushProvider.getPushReferrer(commentId));
                }
            }
            request.launch(this);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before routing, and the activity finishes right after routing.
        setContentView(R.layout.g9);
        parseIntentAndJump();
    }

    @Override
    public String getFeatureId() {
        return "Push_Middle";
    }
}
