/*
 * A singleton that runs follow and unfollow requests for items and passes the results to
 * listeners. follow and followWithCallback can start a login first, saving the item, portal and
 * context so that onLoginSuccess can replay the follow. Otherwise they go to followItem, which
 * marks the id as in flight and queues a FollowRequest. performRequest chooses a subscription call
 * based on the item's current flag. onResult then flips that flag, adjusts the count, records the
 * state in followStates and notifies listeners. isFollowedLocally prefers followStates over the
 * item's own flag, and reset clears this session state on logout or after an unrelated login.
 */
package com.talnero.follow;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talnero.component.login.config.LoginConfig;
import com.talnero.core.ConfigHelper;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.entity.item.FollowableItem;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.profile.login.NewLoginActivity;
import com.talnero.rmi.SubscriptionRmi;
import com.talnero.stats.UserActiveStats;
import com.talnero.unread.UnreadManager;

import funu.ApiRequest;
import funu.FollowCallback;
import funu.FollowRequest;
import funu.LoginListener;
import funu.LoginManager;
import funu.LogoutListener;
import funu.PveStatsBuilder;
import funu.RequestTask;
import funu.TaskManager3;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import video.watchit.R;
import funu.StatsReporter;

public class FollowManager implements RequestTask.RequestCallback, LoginListener, LogoutListener {
    /**
     * currentItem, currentPortal and contextRef together hold the follow to replay after a login,
     * and reset clears all three.
     */
    private FollowableItem currentItem;
    private String currentPortal;
    private AtomicInteger followCounter = new AtomicInteger(0);
    /**
     * Keyed by item id. Progress listeners receive both the in-progress notice and the final
     * notice of each request.
     */
    private Map<String, List<FollowManager.FollowChangeListener>> progressListeners = new HashMap<>();
    /**
     * Ids with a request in flight. Added in followItem and removed at the end of onResult, or
     * cleared by reset.
     */
    private Set<String> followingIds = new HashSet();
    /**
     * Followed state learned from finished requests in this session, keyed by id. In
     * isFollowedLocally it overrides an item's own flag.
     */
    private Map<String, Boolean> followStates = new HashMap();
    /**
     * A weak reference does not keep the context alive, so get may return null by the time the
     * pending follow is replayed.
     */
    private WeakReference<Context> contextRef;
    private final Map<String, List<FollowManager.FollowedCountListener>> followedCountListeners = new ConcurrentHashMap();
    /**
     * Keyed by item id. Callbacks are held weakly and are removed after the first final
     * notification for that id.
     */
    private final Map<String, List<WeakReference<FollowCallback>>> followResultListeners = new ConcurrentHashMap();
    private TaskManager3 followRequests = new TaskManager3();
    /**
     * Read once when the singleton is built, so this instance never sees later changes to the
     * config value.
     */
    private final boolean loginOnFollow = ConfigHelper.getBooleanConfig(AppContext.get(), "login_when_following", false);
    /**
     * Origin of the last follow call. Only follow sets it; followWithCallback leaves the previous
     * value in place.
     */
    private FollowFrom followFrom;

    /**
     * True while a request for this id is in flight. followItem uses it to ignore a second call
     * until onResult removes the id.
     */
    public boolean isFollowing(String userId) {
        Logger.debug("FollowManager", "isFollowingAccount  " + this.followingIds.contains(userId));
        return this.followingIds.contains(userId);
    }

    public void follow(Context context, FollowableItem item, String portal) {
        // Passes no origin, so followFrom becomes null.
        this.follow(context, item, portal, (FollowFrom) null);
    }

    public void follow(Context context, FollowableItem item, String portal, FollowFrom from) {
        if (item != null) {
            boolean followed = item.isFollowed();
            boolean loggedIn = LoginManager.isLogin();
            // These are saved before the login branch so that onLoginSuccess can replay this exact
            // follow. Every call overwrites them.
            this.followFrom = from;
            this.contextRef = new WeakReference(context);
            this.currentItem = item;
            this.currentPortal = portal;
            String type = item.getType();
            // Login is required only when the config flag is on, the item is not yet followed, the
            // user is logged out and the type is not keyword. Unfollows and keyword items go
            // straight to followItem. For example, an unfollowed author with a logged-out user and
            // the flag on opens login with the following portal, which onLoginSuccess later
            // matches.
            if (!"keyword".equals(type) && this.loginOnFollow && !followed && !loggedIn) {
                LoginConfig.Builder builder = new LoginConfig.Builder();
                builder.setPortal("following");
                LoginManager.login(context, builder.build());
                // Reports that the login screen was shown, using a page path built from two
                // segments.
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("portal", "sub_follow");
                params.put("model", "login");
                PveStatsBuilder pveBuilder = PveStatsBuilder.create();
                pveBuilder.append("/LoginPhone");
                pveBuilder.append("/FacebookLogin");
                StatsReporter.reportShow(pveBuilder.build(), (String) null, params);
            } else {
                this.followItem(context, item, portal);
            }

        }
    }

    /**
     * Replays the saved follow after login unless this session already marked it followed. Pending
     * state is always cleared, before any replay starts.
     */
    private void applyPendingFollow() {
        Context context = null;
        FollowableItem item = this.currentItem;
        String portal = this.currentPortal;
        // Skips the replay when the item already counts as followed, whether from followStates or
        // from its own flag.
        if (item != null && !this.isFollowedLocally(item)) {
            WeakReference<Context> reference = this.contextRef;
            if (reference != null) {
                context = reference.get();
            }

            // reset must run first. If it ran after followItem, it would clear the id that
            // followItem had just marked as in flight.
            this.reset();
            this.followItem(context, item, portal);
            return;
        }

        this.reset();
    }

    /**
     * Clears in-flight ids, session followed states and the saved pending follow. Registered
     * listeners are kept.
     */
    private void reset() {
        Set<String> ids = this.followingIds;
        if (ids != null) {
            ids.clear();
        }

        Map<String, Boolean> states = this.followStates;
        if (states != null) {
            states.clear();
        }

        this.contextRef = null;
        this.currentItem = null;
        this.currentPortal = null;
    }

    private void followItem(Context context, FollowableItem item, String portal) {
        String id = item.getId();
        // A second call for an id that is already in flight does nothing, so a double tap sends
        // only one request.
        if (!this.isFollowing(id)) {
            this.followingIds.add(id);
            this.executeFollow(item);
            // item.isFollowed still holds the old state here, because onResult flips it later. The
            // notification check therefore runs only for a follow, not an unfollow, and only when
            // a context is present.
            if (context != null && !item.isFollowed()) {
                FollowNotificationHelper.scheduleNotificationCheck(context, portal);
            }
            UserActiveStats.reportUserActive();
        }
    }

    private void executeFollow(FollowableItem item) {
        FollowRequest request = new FollowRequest(item);
        this.followRequests.addTask(request, this);
        // Progress listeners hear about the request right after it is queued, before any result
        // arrives.
        this.notifyFollowStatus(item, true, null);
        Logger.debug("FollowManager", "executeFollow  " + item.getId());
    }

    @Override
    public boolean isFragmentAdded() {
        return true;
    }

    @Override
    public Object performRequest(ApiRequest request) throws MobileClientException {
        if (!(request instanceof FollowRequest)) {
            return null;
        } else {
            FollowableItem item = ((FollowRequest)request).getItem();
            String type = item.getType();
            // The author type is sent as null, so only other types such as keyword reach the
            // service.
            if ("author".equals(type)) {
                type = null;
            }

            // The flag still holds the state from before the request. A not-followed item takes
            // this branch, and a followed item takes updateSubscription.
            if (!item.isFollowed()) {
                if (!(item instanceof FollowInfo)) {
                    // Only this path returns a value, so only here can a JSONObject with code 1
                    // reach onResult.
                    return SubscriptionRmi.getSubscriptionInfo(item.getId(), type, item.getPage(), item.getReferrer());
                }

                FollowInfo info = (FollowInfo)item;
                // A FollowInfo sends every id from getAllIds, together with its referrer, in a
                // single call.
                SubscriptionRmi.syncSubscriptions(info.getAllIds(), info.getReferrer());
            } else {
                SubscriptionRmi.updateSubscription(item.getId(), type, item.getPage(), item.getReferrer());
            }

            return null;
        }
    }

    @Override
    public void onResult(ApiRequest request, Object result, Throwable error) {
        if (!(request instanceof FollowRequest)) {
            return;
        }

        FollowRequest followRequest = (FollowRequest)request;
        FollowableItem item = followRequest.getItem();
        Logger.debug("FollowManager", "onFollowResponse::  " + item.getId() + " -----  " + (error != null ? error.toString() : ""));
        // An error leaves the item's flag and count untouched. Only the listeners are told, and
        // they receive the error.
        if (error != null) {
            this.notifyFollowStatus(item, false, error);
            // Error code -1009 also shows a toast, using a separate string for keyword items.
            if (error instanceof MobileClientException && ((MobileClientException)error).error == -1009) {
                FollowableItem requestItem = followRequest.getItem();
                if (requestItem != null) {
                    if ("keyword".equals(requestItem.getType())) {
                        ToastUtils.show(R.string.agv, 0);
                    } else {
                        ToastUtils.show(R.string.rn, 0);
                    }
                }
            }
        } else if (result instanceof JSONObject && ((JSONObject)result).optInt("code") == 1) {
            if (this.contextRef != null) {
                Context context = this.contextRef.get();
                // Login opens only on an Activity that is not finishing. A long-press origin uses
                // the like portal and is skipped if the login activity has already started.
                if (context instanceof Activity && !((Activity)context).isFinishing()) {
                    LoginConfig.Builder builder;
                    if (this.followFrom == FollowFrom.LONG_PRESS) {
                        if (!NewLoginActivity.getStarted()) {
                            builder = new LoginConfig.Builder();
                            builder.setTitle(context.getString(R.string.z7));
                            builder.setPortal("like");
                            LoginManager.login(context, builder.build());
                        }
                    } else {
                        builder = new LoginConfig.Builder();
                        builder.setPortal("following");
                        builder.setTitle(context.getString(R.string.z5));
                        LoginManager.login(context, builder.build());
                    }
                }
            }

            this.notifyFollowStatus(item, false, new Exception());
        } else {
            // On success the flag is flipped, so followed now holds the new state. For example, a
            // followed item with count 5 becomes unfollowed with count 4.
            item.setIsFollowed(!item.isFollowed());
            boolean followed = item.isFollowed();
            long followCount;
            if (followed) {
                followCount = item.getFollowCount() + 1L;
            } else {
                followCount = item.getFollowCount() - 1L;
            }

            // The count is clamped at zero. For example, unfollowing at count 0 stores 0 rather
            // than -1, and a count of -1 becomes 0 for either a follow or an unfollow.
            item.setFollowCount(followCount >= 0L ? followCount : 0L);
            UnreadManager.Type unreadType;
            FollowableItem requestItem;
            if (followed) {
                requestItem = followRequest.getItem();
                unreadType = UnreadManager.Type.Author;
                if (requestItem != null && "keyword".equals(requestItem.getType())) {
                    unreadType = UnreadManager.Type.HashTag;
                }

                this.notifyFollowedCountChanged(unreadType);
                FollowPrefs.markFirstFollowSubs();
                // Keyword items skip showFollowSuccessToast because of the short-circuit and
                // always reach the item toast. For other items, the item toast appears only if the
                // one-time success toast was not shown just now. showToast is then reset to true
                // for the next follow.
                if ((unreadType == UnreadManager.Type.HashTag || !FollowNotificationHelper.showFollowSuccessToast()) && requestItem != null) {
                    String type = requestItem.getType();
                    if (requestItem.showToast()) {
                        ToastUtils.show("keyword".equals(type) ? R.string.agw : R.string.ro, 0);
                    }

                    requestItem.setShowToast(true);
                }
            } else {
                unreadType = UnreadManager.Type.Author;
                if ("keyword".equals(item.getType())) {
                    unreadType = UnreadManager.Type.HashTag;
                }

                this.notifyFollowedCountChanged(unreadType);
            }

            // Every id of a FollowInfo gets the new state, so isFollowedLocally gives the right
            // answer for any of them.
            if (item instanceof FollowInfo) {
                FollowInfo info = (FollowInfo)item;
                Iterator<String> iterator = info.getAllIds().iterator();

                while (iterator.hasNext()) {
                    String id = iterator.next();
                    this.followStates.put(id, followed);
                }
            } else {
                String id = item.getId();
                this.followStates.put(id, followed);
            }

            this.notifyFollowStatus(item, false, null);
        }

        // This runs on every path, error or not, so the id is free for a new request.
        this.followingIds.remove(item.getId());
    }

    private void notifyFollowStatus(FollowableItem item, boolean inProgress, Throwable error) {
        String id = item.getId();
        List<FollowManager.FollowChangeListener> listeners = this.progressListeners.get(id);
        if (listeners != null) {
            for (FollowManager.FollowChangeListener listener : listeners) {
                if (listener != null) {
                    // While in progress, listeners get showFollowProgress. Otherwise they get
                    // updateFollowStatus with the error, which is null on success.
                    if (inProgress) {
                        listener.showFollowProgress(item);
                        continue;
                    }
                    listener.updateFollowStatus(item, error);
                }
            }
        }

        // Result callbacks fire only on the final notice. They report the item's current flag,
        // which is unchanged after a failure.
        if (!inProgress) {
            List<WeakReference<FollowCallback>> callbacks = this.followResultListeners.get(id);
            if (callbacks != null && !callbacks.isEmpty()) {
                Iterator<WeakReference<FollowCallback>> iterator = callbacks.iterator();

                while (iterator.hasNext()) {
                    WeakReference<FollowCallback> reference = iterator.next();
                    if (reference != null && reference.get() != null) {
                        reference.get().onFollowResult(id, item.isFollowed());
                    }

                    // Each callback is notified only once.
                    iterator.remove();
                }
            }
        }
    }

    /**
     * The key must be the item id, because notifyFollowStatus looks listeners up by item.getId().
     * A listener already in the list is not added twice.
     */
    public void addProgressListener(String key, FollowManager.FollowChangeListener listener) {
        if (listener != null) {
            List<FollowManager.FollowChangeListener> listeners = this.progressListeners.get(key);
            if (listeners == null) {
                listeners = new ArrayList<>();
                this.progressListeners.put(key, listeners);
            }

            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }

        }
    }

    /**
     * Unlike progress listeners, the listeners under every key hear every count change. The key is
     * only passed back to them.
     */
    public void addFollowedCountListener(String key, FollowManager.FollowedCountListener listener) {
        if (listener != null) {
            List<FollowManager.FollowedCountListener> listeners = this.followedCountListeners.get(key);
            if (listeners == null) {
                listeners = new ArrayList<>();
                this.followedCountListeners.put(key, listeners);
            }

            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }

        }
    }

    private void notifyFollowedCountChanged(UnreadManager.Type type) {
        if (!this.followedCountListeners.isEmpty()) {
            Iterator<Map.Entry<String, List<FollowManager.FollowedCountListener>>> entries = this.followedCountListeners.entrySet().iterator();

            while (entries.hasNext()) {
                Map.Entry<String, List<FollowManager.FollowedCountListener>> entry = entries.next();
                String key = entry.getKey();
                Iterator<FollowManager.FollowedCountListener> listeners = entry.getValue().iterator();

                while (listeners.hasNext()) {
                    FollowManager.FollowedCountListener listener = listeners.next();
                    listener.onFollowedCountChanged(key, type);
                }
            }

        }
    }

    /**
     * An emptied list is removed together with its key, so the map holds no empty entries.
     */
    public void removeFollowedCountListener(String key, FollowManager.FollowedCountListener listener) {
        if (listener != null) {
            List<FollowManager.FollowedCountListener> listeners = this.followedCountListeners.get(key);
            if (listeners != null && !listeners.isEmpty()) {
                listeners.remove(listener);
                if (listeners.isEmpty()) {
                    this.followedCountListeners.remove(key);
                }

            }
        }
    }

    /**
     * Registers for login and logout events. Only Holder calls this, so registration happens once.
     */
    private FollowManager() {
        LoginManager.addLoginListener(this);
        LoginManager.addLogoutListener(this);
    }

    public void followWithCallback(Context context, FollowableItem item, String portal, FollowCallback callback) {
        if (item != null) {
            if (callback != null) {
                String id = item.getId();
                List<WeakReference<FollowCallback>> callbacks = this.followResultListeners.get(id);
                if (callbacks == null) {
                    callbacks = new ArrayList<>();
                    this.followResultListeners.put(id, callbacks);
                }

                // The callback is held weakly, so the caller must keep a strong reference until
                // the result arrives. A null callback is simply not registered.
                callbacks.add(new WeakReference(callback));
            }

            boolean followed = item.isFollowed();
            boolean loggedIn = LoginManager.isLogin();
            this.contextRef = new WeakReference(context);
            this.currentItem = item;
            this.currentPortal = portal;
            // Unlike follow, this path does not exempt keyword items from the login step, and it
            // leaves followFrom unchanged.
            if (this.loginOnFollow && !followed && !loggedIn) {
                LoginConfig.Builder builder = new LoginConfig.Builder();
                builder.setPortal("following");
                LoginManager.login(context, builder.build());
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                params.put("portal", "sub_follow");
                params.put("model", "login");
                PveStatsBuilder pveBuilder = PveStatsBuilder.create();
                pveBuilder.append("/LoginPhone");
                pveBuilder.append("/FacebookLogin");
                StatsReporter.reportShow(pveBuilder.build(), (String) null, params);
            } else {
                this.followItem(context, item, portal);
            }

        }
    }

    public static boolean isCurrentUser(String userId) {
        // A null or empty id is never the current user. Otherwise the user must be logged in and
        // the id must match.
        if (TextUtils.isEmpty(userId)) {
            return false;
        } else {
            return LoginManager.isLogin() && userId.equals(LoginManager.getUserId());
        }
    }

    /** A follow of an unfollowed account or an unfollow of a followed one ({@link #follow} does both). */
    public void toggleFollow(Context context, FollowableItem item, String portal) {
        follow(context, item, portal);
    }

    /** An unfollow of a followed account; an account not followed stays as it is. */
    public void unfollow(Context context, FollowableItem item, String portal) {
        if (item != null && item.isFollowed()) {
            follow(context, item, portal);
        }
    }

    /** Whether the user follows the account: {@link #isFollowedLocally}. */
    public boolean isSubscribed(FollowableItem item) {
        return isFollowedLocally(item);
    }

    /** {@link #isFollowedLocally}, under the name most callers use. */
    public boolean isFollowed(FollowableItem item) {
        return isFollowedLocally(item);
    }

    public boolean isFollowedLocally(FollowableItem item) {
        if (item == null) {
            return false;
        } else {
            String id = item.getId();
            // A result from this session wins over the item's flag, so an item object loaded
            // before the follow still reads as followed.
            return this.followStates.containsKey(id) ? this.followStates.get(id) : item.isFollowed();
        }
    }

    /**
     * Drops progress listeners and session state. Count listeners and result callbacks stay
     * registered.
     */
    public void release() {
        Logger.debug("FollowManager", "F_Manager  release");
        if (this.progressListeners != null) {
            this.progressListeners.clear();
        }

        this.reset();
    }

    public void removeProgressListener(String key, FollowManager.FollowChangeListener listener) {
        if (listener != null) {
            List<FollowManager.FollowChangeListener> listeners = this.progressListeners.get(key);
            if (listeners != null && !listeners.isEmpty()) {
                listeners.remove(listener);
                if (listeners.isEmpty()) {
                    this.progressListeners.remove(key);
                }

            }
        }
    }

    @Override
    public void onLoginSuccess(LoginConfig config) {
        Logger.debug("FollowManager", "F_Manager onLoginSuccess " + config.getPortal());
        String portal = config.getPortal();
        // The pending follow is replayed when the login came from the following portal or the last
        // follow was a long press; any other login discards it. For example, portal following
        // replays the follow, while portal like after a click discards it.
        if (!"following".equals(portal) && this.followFrom != FollowFrom.LONG_PRESS) {
            this.reset();
        } else {
            this.applyPendingFollow();
        }

    }

    @Override
    public void onLoginCancel(LoginConfig loginConfig) {
    }

    @Override
    public void onLoginFailed(LoginConfig loginConfig) {
    }

    @Override
    public void onLogined(LoginConfig loginConfig) {
    }

    @Override
    public void onLogoutSuccess() {
        Logger.debug("FollowManager", "F_Manager onLogoutSuccess ");
        // After logout, isFollowedLocally falls back to the items' own flags, because the session
        // states are cleared.
        this.reset();
    }

    @Override
    public void onLogoutFailed() {
        Logger.debug("FollowManager", "F_Manager onLogoutFailed");
    }

    /**
     * Holder idiom: the instance is created on the first call, guarded by class initialization.
     */
    public static FollowManager getInstance() {
        return FollowManager.Holder.instance;
    }

    private static class Holder {
        private static final FollowManager instance = new FollowManager();
    }

    /**
     * Receives showFollowProgress when a request is queued and updateFollowStatus when it ends,
     * but only for the item id it is registered under.
     */
    public interface FollowChangeListener<T extends FollowableItem> {
        void showFollowProgress(T item);

        void updateFollowStatus(T item, Throwable error);
    }

    /**
     * Called after each successful follow or unfollow with the listener's key and either HashTag
     * for keyword items or Author for all others.
     */
    public interface FollowedCountListener {
        void onFollowedCountChanged(String key, UnreadManager.Type type);
    }
}
