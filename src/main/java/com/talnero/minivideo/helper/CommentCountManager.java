/*
 * Process-wide registry that keeps the latest comment count per key and pushes each change to the
 * listeners registered under that key. Callers register with addListener, publish with
 * notifyCommentChange and read the last published count with getCommentCount. All four public
 * methods lock on the same map, so both maps change only under that one lock.
 */
package com.talnero.minivideo.helper;

import android.text.TextUtils;

import funu.Comment2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentCountManager {
    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialization
     * makes concurrent first calls see the same object.
     */
    private static final class SingletonHolder {
        private static final CommentCountManager INSTANCE = new CommentCountManager();
    }

    public static CommentCountManager getInstance() {
        return CommentCountManager.SingletonHolder.INSTANCE;
    }

    /**
     * Listener lists per key; guarded by synchronizing on this map, which also guards
     * commentCounts.
     */
    private final Map<String, List<CommentCountListener>> listenersByKey = new HashMap<>();
    /**
     * Last count published per key, kept even when no listener is registered for it.
     */
    private final Map<String, Integer> commentCounts = new HashMap<>();

    /**
     * Empty keys, null listeners and unknown pairs are ignored; the key's list stays in the map
     * even after its last listener is removed.
     */
    public void removeListener(String key, CommentCountListener listener) {
        synchronized (listenersByKey) {
            if (TextUtils.isEmpty(key) || listener == null) {
                return;
            }
            if (!listenersByKey.containsKey(key)) {
                return;
            }
            List<CommentCountListener> holders = listenersByKey.get(key);
            if (holders == null) {
                return;
            }
            if (!holders.contains(listener)) {
                return;
            }
            holders.remove(listener);
        }
    }

    private CommentCountManager() {
    }

    /**
     * Creates the key's list on first use and skips a listener already present, so registering
     * twice still gives one call per change.
     */
    public void addListener(String key, CommentCountListener listener) {
        synchronized (listenersByKey) {
            if (TextUtils.isEmpty(key) || listener == null) {
                return;
            }
            if (!listenersByKey.containsKey(key)) {
                listenersByKey.put(key, new ArrayList<CommentCountListener>());
            }
            List<CommentCountListener> listenerList = listenersByKey.get(key);
            if (listenerList.contains(listener)) {
                return;
            }
            listenerList.add(listener);
        }
    }

    public void notifyCommentChange(String key, int type, int count, Comment2 comment, boolean isAdd) {
        synchronized (listenersByKey) {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            // The count is stored before the listener check so getCommentCount reflects it even
            // when nobody listens.
            commentCounts.put(key, count);
            if (!listenersByKey.containsKey(key)) {
                return;
            }
            List<CommentCountListener> commentListeners = listenersByKey.get(key);
            if (commentListeners == null) {
                return;
            }
            // Listeners run in registration order on the caller's thread, each getting the count
            // call then the detailed state call, while the lock is held.
            for (int i = 0; i < commentListeners.size(); i++) {
                CommentCountListener listener = commentListeners.get(i);
                listener.onCommentCountChange(type, count);
                listener.onCommentStateChanged(key, comment, isAdd);
            }
        }
    }

    /**
     * Returns -1 for an empty key or one never published; after notifyCommentChange("k", t, 5, c,
     * true) it returns 5.
     */
    public int getCommentCount(String key) {
        synchronized (listenersByKey) {
            if (TextUtils.isEmpty(key)) {
                return -1;
            }
            return commentCounts.get(key) != null ? commentCounts.get(key) : -1;
        }
    }

    public interface CommentCountListener {
        /**
         * 评论状态变化
         *
         * @param countType    评论数变化的类型
         * @param currentCount 当前评论总数
         */
        void onCommentCountChange(int countType, int currentCount);

        /**
         * 详细评论状态变化
         *
         * @param portal         评论业务 key
         * @param changedComment 变化的评论
         * @param isAdd          true新增，false删除
         */
        void onCommentStateChanged(String portal, Comment2 changedComment, boolean isAdd);
    }
}
