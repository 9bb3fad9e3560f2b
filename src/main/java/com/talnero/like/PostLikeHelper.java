/*
 * Coordinates likes and unlikes on posts through one shared instance that holds per-post listener
 * lists, a set of post ids with requests in flight and a remembered context for later login
 * prompts. like maps a reason code to an action and then either only notifies listeners when
 * offline, defers the request behind a login when config demands it, or calls performLike.
 * performLike marks the post pending, notifies listeners and submits a PostLikeRequest. That
 * request calls back into requestLike, applyLikeCount and notifyPostUpdate to finish. A deferred
 * like is replayed from onLoginSuccess, and pending state is dropped on login success or logout.
 */
package com.talnero.like;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.component.login.config.LoginConfig;
import com.talnero.core.ConfigHelper;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.post.bean.PostEntity;
import com.talnero.rmi.LikeRmi;

import funu.LoginListener;
import funu.LogoutListener;
import funu.LoginManager;
import funu.NetworkUtils;
import funu.PveStatsBuilder;
import funu.StatsReporter;
import funu.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class PostLikeHelper implements LoginListener, LogoutListener {

    /**
     * Listener lists keyed by post id; a key is removed once its last listener is removed.
     */
    private final Map<String, List<LikeListener>> listeners = new HashMap<>();
    //正在收到结果的ID集合
    final Set<String> pendingPostIds = new HashSet<>();
    //是否需要登录才可以点赞
    private final boolean loginWhenLike;

    // like request kept until the login started for it has finished
    private PostEntity pendingPost;
    private String pendingPveCurP;
    private InterestAction pendingAction;
    private String pendingFrom;

    /**
     * Replays the like stored by like() only when the finished login used the like portal; pending
     * state, including the in-flight id set and the context, is cleared after any successful
     * login.
     */
    @Override
    public void onLoginSuccess(LoginConfig config) {
        if ("like".equals(config.getPortal()) && pendingPost != null) {
            performLike(config.getPortal(), pendingPost, pendingAction, pendingPveCurP, pendingFrom);
        }
        clearPendingState();
    }

    @Override
    public void onLoginFailed(LoginConfig config) {

    }

    @Override
    public void onLoginCancel(LoginConfig config) {

    }

    @Override
    public void onLogined(LoginConfig config) {

    }

    /**
     * Logging out discards any stored like, the in-flight id set and the context, so nothing is
     * replayed later.
     */
    @Override
    public void onLogoutSuccess() {
        clearPendingState();
    }

    @Override
    public void onLogoutFailed() {

    }

    public interface LikeListener {
        void onExecuteLikeInterest(PostEntity entity, InterestAction action);

        void onPostUpdate(PostEntity entity);
    }

    public enum InterestAction {
        CLICK_LIKE(1), CANCEL_LIKE(-1);

        private final int mValue;

        InterestAction(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Reads the login_when_like config once, defaulting to false, so this instance keeps that
     * value for its lifetime.
     */
    private PostLikeHelper() {
        this.loginWhenLike = ConfigHelper.getBoolean(AppContext.get(), "login_when_like", false);
    }

    /**
     * Null listeners and empty ids are ignored, and a listener already in that id's list is not
     * added twice.
     */
    public void addListener(String itemId, LikeListener listener) {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        List<LikeListener> ls = listeners.get(itemId);
        if (null == ls) {
            ls = new ArrayList<>();
        }
        if (!ls.contains(listener)) {
            ls.add(listener);
        }
        listeners.put(itemId, ls);
    }

    public void removeListener(String postId, LikeListener listener) {
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(postId)) {
            return;
        }
        List<LikeListener> ls = listeners.get(postId);
        if (null != ls) {
            ls.remove(listener);
            if (ls.isEmpty()) {
                listeners.remove(postId);
            }
        }
    }

    /**
     * The holder class creates the instance only when getInstance first loads it, through class
     * initialization.
     */
    private static class SingletonHolder {
        private static final PostLikeHelper INSTANCE = new PostLikeHelper();
    }

    public static PostLikeHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Weak so the helper does not keep an Activity alive; each like call sets it and
     * clearPendingState nulls it, so request callbacks check it for null.
     */
    WeakReference<Context> contextRef;

    /**
     * Returns false and does nothing unless dislikeReason is 6 (like) or 7 (unlike); otherwise
     * returns true whether the request is sent, deferred behind login, or only reported to
     * listeners while offline.
     */
    public boolean like(Context context, String itemId, PostEntity entity, int dislikeReason, String pveCurP, String from) {
        contextRef = new WeakReference<>(context);

        InterestAction action = null;
        switch (dislikeReason) {
            case 6:
                action = InterestAction.CLICK_LIKE;
                break;
            case 7:
                action = InterestAction.CANCEL_LIKE;
                break;
        }

        if (null == action) {
            return false;
        }

        // Offline, listeners see the action but no request is sent and no pending state is stored.
        if (!NetworkUtils.isConnected(AppContext.get())) {
            notifyListeners(itemId, entity, action);
        } else {
            // Pending fields are stored before branching so onLoginSuccess can replay the like;
            // after an immediate request they stay set until the next login success or logout.
            LoginManager.addLoginListener(this);
            LoginManager.addLogoutListener(this);
            pendingPost = entity;
            pendingPveCurP = pveCurP;
            pendingAction = action;
            pendingFrom = from;
            // Login comes first only when config requires it and the user is signed out; a
            // page-view stats event with the like portal attributes is reported alongside it.
            if (loginWhenLike && !LoginManager.isLogin()) {
                LoginConfig.Builder builder = new LoginConfig.Builder();
                builder.setPortal("like");
                LoginManager.login(context, builder.build());

                LinkedHashMap<String, String> attrs = new LinkedHashMap<>();
                attrs.put("portal", "like");
                attrs.put("model", "login");
                PveStatsBuilder pveBuilder = PveStatsBuilder.create();
                pveBuilder.append("/LoginPhone");
                pveBuilder.append("/FacebookLogin");
                StatsReporter.report(pveBuilder.build(), null, attrs);
            } else {
                performLike(itemId, entity, action, pveCurP, from);
            }
        }
        return true;
    }

    /**
     * Clearing the in-flight set here also drops ids of requests that are still running.
     */
    private void clearPendingState() {
        if (pendingPostIds != null) {
            pendingPostIds.clear();
        }
        pendingPost = null;
        pendingPveCurP = null;
        pendingAction = null;
        pendingFrom = null;
        contextRef = null;
    }

    /**
     * Listeners are found by the entity's post id; the itemId argument plays no part in the
     * lookup.
     */
    private void notifyListeners(String itemId, PostEntity entity, InterestAction action) {
        String postId = entity.getPostId();
        List<LikeListener> ls = listeners.get(postId);

        if (null == ls) {
            return;
        }

        for (LikeListener listener : ls) {
            if (null != listener) {
                listener.onExecuteLikeInterest(entity, action);
            }
        }
    }

    /**
     * The abs check holds for both actions, whose values are 1 and -1, so every performed request
     * marks its post pending; listeners are told before submission and the result arrives later
     * through PostLikeRequest.callback.
     */
    private void performLike(String itemId, PostEntity post, InterestAction action, String pveCurP, String from) {
        String postId = post.getPostId();
        if (Math.abs(action.getValue()) == 1) {
            pendingPostIds.add(postId);
        }

        notifyListeners(itemId, post, action);

        sendLikeRequest(post, action, pveCurP, from);
    }

    private void sendLikeRequest(PostEntity post, InterestAction action, String pveCurP, String from) {
        int interest = action.getValue();
        // The pveCurP and from values fill the request's itemId and statsSource fields, which it
        // uses only for the stats report.
        TaskExecutor.submit(new PostLikeRequest(this, post, interest, action, pveCurP, from));
    }

    /**
     * Moves the local count by one in the action's direction without clamping, so a count of 0
     * with CANCEL_LIKE becomes -1.
     */
    void applyLikeCount(PostEntity post, InterestAction action) {
        switch (action) {
            case CLICK_LIKE:
                int clickCount = post.getLikeCount() + 1;
                post.setLikeCount(clickCount);
                break;
            case CANCEL_LIKE:
                clickCount = post.getLikeCount() - 1;
                post.setLikeCount(clickCount);
                break;
        }
    }

    public void notifyPostUpdate(PostEntity post) {
        String postId = post.getPostId();
        List<LikeListener> ls = listeners.get(postId);
        if (null == ls) {
            return;
        }
        for (LikeListener listener : ls) {
            if (null != listener)
                listener.onPostUpdate(post);
        }
    }

    /**
     * Whatever the RMI call throws propagates to the task callback; a JSONObject reply with code 1
     * raises LikeException to signal that login is needed. A missing code reads as 0, and any
     * reply that is not a JSONObject counts as success.
     */
    public void requestLike(String postId, String authorId, int interest, String type) throws Exception {
        Logger.debug("", "handleLikeRequest  itemId = " + postId + ", authorId= " + authorId + " , interest = " + interest + " , resourceType=" + type);
        Object result = LikeRmi.sendFeedback(postId, authorId, interest, type);
        if (result instanceof JSONObject) {
            int code = ((JSONObject) result).optInt("code");
            if (code == 1)
                throw new LikeException(1, "need login");
        }
    }

}
