/*
 * Schedules tips per page, using the class name of the activity or fragment as the key, so that
 * queued tips show one at a time and newer replaceable tips take the place of older ones.
 * addTipWithCallback picks a fragment or activity key for each tip by its kind and registers one
 * lifecycle observer per key. It then enqueues the tip. Non-replaceable tips wait in a priority
 * queue drained by showNext, while replaceable tips sit in a deque whose newest entry
 * showFromDeque shows. Popup, panel, dialog and deferrable tips suspend their key while they hold
 * it, and their listeners and the lifecycle observers release the key and show the next tip.
 * freeze and resume block and release a key for tips not on the frozen white list, and destroy
 * events drop a key's tips and bookkeeping.
 */
package com.talnero.tip;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.talnero.core.utils.Utils;
import com.talnero.widget.dialog.base.UBaseDialogFragment;

import funu.TipPanel;
import funu.TipPopupWindow;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.Set;

/**
 * The central point to manage tips.
 *
 */
public class TipManager {
    /**
     * Non-replaceable tips waiting per key, highest priority at the head. A popup, panel, dialog
     * or deferrable head stays here while it shows and is removed later by its dismiss or
     * lifecycle handler.
     */
    private final Map<String, PriorityQueue<Tip>> queues = new ArrayMap<>();
    /**
     * One observer per key for non-replaceable tips; an existing entry is reused instead of being
     * created again.
     */
    private final Map<String, AbstractLifeCycleObserver> lifecycleObservers = new ArrayMap<>();
    /**
     * Show callbacks by tip, package-visible for ShowTipRunnable. A tip already in this map is
     * rejected by addTipWithCallback as a duplicate.
     */
    final Map<Tip, ShowCallback> callbacks = new ArrayMap<>();

    /**
     * True while a key's current tip holds it, which stops showNext. isSuspended counts a missing
     * or null value as not suspended.
     */
    private final Map<String, Boolean> suspended = new ArrayMap<>();

    /**
     * Entries built by buildQueuedKey from page key and tip class name. addTipWithCallback uses
     * them to reject a second non-replaceable tip of a class that is already queued.
     */
    private final Set<String> queuedKeys = new HashSet<>();

    /**
     * Keys passed to freeze; while a key is here, only tips on the frozen white list are shown for
     * it.
     */
    private final Set<String> frozenNames = new HashSet<>();

    /**
     * Replaceable tips per key in arrival order; the last entry is the one showFromDeque tries to
     * show.
     */
    private final Map<String, ArrayDeque<Tip>> replaceableQueues = new ArrayMap<>();
    /**
     * One observer per key that empties the key's deque when the page is destroyed.
     */
    private final Map<String, LifecycleObserver> replaceableObservers = new ArrayMap<>();

    /**
     * Guarded by its own monitor in addListener, removeListener and notifyListeners.
     */
    private final Set<TipListener> listeners = new HashSet<>();

    /**
     * Every instance of one activity or fragment class maps to the same key, so two open instances
     * of one activity class share one queue and one suspension flag.
     */
    private String keyOf(Context context) {
        return context.getClass().getName();
    }

    /**
     * Drains the key's deque, dismissing any tip still on screen and dropping its callback, then
     * forgets the observer; the emptied deque stays in the map. Failures are printed per tip, so
     * one failing tip does not stop the rest.
     */
    private void dismissReplaceable(String key) {
        try {
            ArrayDeque<Tip> tipArrayDeque = replaceableQueues.get(key);
            while (tipArrayDeque != null && !tipArrayDeque.isEmpty()) {
                Tip poll = tipArrayDeque.poll();
                try {
                    if (poll != null && poll.isShowing()) {
                        poll.dismiss();
                    }
                    callbacks.remove(poll);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            replaceableObservers.remove(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches by substring across the entries of every page key, so a FooTip queued for any page
     * makes this true for FooTip anywhere.
     */
    private boolean hasQueuedEntry(String name) {
        for (String queuedKey : queuedKeys) {
            if (TextUtils.isEmpty(queuedKey)) {
                continue;
            }
            if (queuedKey.contains(name)) {
                return true;
            }
        }
        return false;
    }

    private boolean isSuspended(String key) {
        return suspended.containsKey(key)
                && (suspended.get(key) == null ? false : (boolean) suspended.get(key));
    }

    /**
     * Removes only the entry equal to key; entries with an empty key are skipped.
     */
    private void clearSuspended(String key) {
        Iterator<Map.Entry<String, Boolean>> iterator = suspended.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Boolean> next = iterator.next();
            if (next == null) {
                continue;
            }
            String suspendKey = next.getKey();
            if (TextUtils.isEmpty(suspendKey)) {
                continue;
            }
            if (suspendKey.equals(key)) {
                iterator.remove();
            }
        }
    }

    private void clearQueuedEntries(String key) {
        Iterator<String> iterator = queuedKeys.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (TextUtils.isEmpty(next)) {
                continue;
            }
            if (next.startsWith(key)) {
                iterator.remove();
            }
        }
    }

    /**
     * Undoes freeze for the context's activity and retries both structures. The priority queue is
     * retried only if none of its tips is showing. The deque's newest tip may replace whichever of
     * its tips is on screen.
     */
    public void resume(Context context) {
        Context c = Utils.getActivityFromContext(context);
        if (c == null) {
            return;
        }
        String key = keyOf(c);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        frozenNames.remove(key);
        showNextIfIdle(key, queues.get(key));
        showFromDeque(key, findShowing(replaceableQueues.get(key)), replaceableQueues.get(key));
    }

    private TipManager() {
    }

    /**
     * Reports true only when a tip for the activity's key is on screen, checking the replaceable
     * deque first and then the priority queue. Queued tips that are not showing do not count.
     */
    public boolean hasPendingTip(Context context) {
        Context c = Utils.getActivityFromContext(context);
        if (c == null) {
            return false;
        }
        String key = keyOf(c);
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        if (replaceableQueues.containsKey(key)
                && replaceableQueues.get(key) != null
                && hasShowing(replaceableQueues.get(key))) {
            return true;
        }
        if (queues.containsKey(key)
                && queues.get(key) != null) {
            return hasShowing(queues.get(key));
        }
        return false;
    }

    /**
     * Sets false rather than removing the entry; isSuspended treats both the same.
     */
    void unsuspend(String key) {
        suspended.put(key, false);
    }

    /**
     * Holder idiom: the instance is created when getInstance first loads this class, and the JVM's
     * class initialization makes that happen once.
     */
    private static class InstanceHolder {
        private static final TipManager instance = new TipManager();
    }

    public static TipManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Uses the context's own class name, while resume first resolves the activity, so the two keys
     * match only when an activity is passed here.
     */
    public void freeze(Context context) {
        String key = keyOf(context);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        frozenNames.add(key);
    }

    /**
     * Null and already registered listeners are ignored.
     */
    public void addListener(TipListener tipListener) {
        if (tipListener == null) {
            return;
        }
        synchronized (listeners) {
            if (listeners.contains(tipListener)) {
                return;
            }
            listeners.add(tipListener);
        }
    }

    /**
     * Iterates a copy, so a listener that adds or removes listeners on this thread (re-entering
     * the lock) does not change the set being walked.
     */
    public void notifyListeners(Tip tip, boolean show) {
        synchronized (listeners) {
            for (TipListener listener : new HashSet<>(listeners)) {
                if (show) {
                    listener.onTipShow(tip);
                } else {
                    listener.onTipDismiss(tip);
                }
            }
        }
    }

    /**
     * Combines page key and tip class into one queuedKeys entry; clearQueuedEntries relies on the
     * key coming first.
     */
    private String buildQueuedKey(String name, String fullClzName) {
        return name + "@_@" + fullClzName;
    }

    private PriorityQueue<Tip> newTipQueue() {
        // The 10 is only the initial capacity; the comparator puts the highest getPriority() at
        // the head.
        return new PriorityQueue<>(10, new TipComparator(this));
    }

    /**
     * Add a tip to the queue.
     */
    public void addTip(Tip tip) {
        addTipWithCallback(tip, null);
    }

    /**
     * Add tip with show callback.
     *
     * @param tip tip instance
     * @param callback if not null, onShown() is called when the tip is shown
     */
    public void addTipWithCallback(Tip tip, ShowCallback callback) {
        final String fullClzName = tip.getClass().getName();

        // A non-replaceable tip whose class is already queued under any key is dropped before
        // anything is stored.
        if (!tip.replaceable() && hasQueuedEntry(fullClzName)) {
            return;
        }
        // This check sees only tips that were added earlier with a non-null callback.
        if (callbacks.keySet().contains(tip)) {
            return;
        }
        if (callback != null) {
            callbacks.put(tip, callback);
        }

        // Dialog tips are keyed by the dialog's target fragment, else its parent fragment, else
        // its activity or the tip's enclosing activity. A dialog with none of these is dropped.
        if (tip instanceof DialogTip) {
            DialogTip dialogTip = (DialogTip) tip;
            final UBaseDialogFragment dialog = dialogTip.getDialogFragment();
            if (dialog.getTargetFragment() != null) {
                String key = fragmentKey(dialog.getTargetFragment());
                if (!dialogTip.replaceable()) {
                    // Non-replaceable dialogs chain the existing show listener, so it still runs
                    // before the key is suspended. They also watch the dialog's lifecycle to
                    // release the key and show the next tip when the dialog is destroyed.
                    dialog.setOnDialogFragmentShowListener(new DialogShowListener(key, dialog.getOnDialogFragmentShowListener()));
                    dialog.getLifecycle().addObserver(new DialogLifeCycleObserver(dialog, tip.getEnclosingActivity(), key));
                }
                bindFragment(tip, dialog.getTargetFragment(), key);
            } else if (dialog.getParentFragment() != null) {
                String key = fragmentKey(dialog.getParentFragment());
                if (!dialogTip.replaceable()) {
                    dialog.setOnDialogFragmentShowListener(new DialogShowListener(key, dialog.getOnDialogFragmentShowListener()));
                    dialog.getLifecycle().addObserver(new DialogLifeCycleObserver(dialog, tip.getEnclosingActivity(), key));
                }
                bindFragment(tip, dialog.getParentFragment(), key);
            } else {
                final FragmentActivity activity = dialog.getActivity() != null ? dialog.getActivity() : tip.getEnclosingActivity();
                if (activity == null) {
                    return;
                }
                String key = keyOf(activity);
                if (!dialogTip.replaceable()) {
                    dialog.setOnDialogFragmentShowListener(new DialogShowListener(key, dialog.getOnDialogFragmentShowListener()));
                    dialog.getLifecycle().addObserver(new DialogLifeCycleObserver(dialog, tip.getEnclosingActivity(), key));
                }
                bindActivity(tip, activity, key);
            }
        } else if (tip instanceof PopupTip) {
            // Popup, panel and plain tips are keyed by the enclosing activity and dropped when it
            // is null.
            FragmentActivity activity = tip.getEnclosingActivity();
            if (activity == null) {
                return;
            }
            PopupTip popupTip = (PopupTip) tip;
            TipPopupWindow popup = popupTip.getPopup();
            if (!popupTip.replaceable()) {
                // The show listener suspends the activity key. The dismiss listener releases the
                // key, pops the queue head and shows the next tip. Replaceable popups get neither
                // listener.
                popup.setOnShowListener(new PopupDismissCallback(activity));
                popup.setOnDismissListener(new PopupDismissListener(activity));
            }
            bindActivity(tip, activity, keyOf(activity));
        } else if (tip instanceof PanelTip) {
            FragmentActivity activity = tip.getEnclosingActivity();
            if (activity == null) {
                return;
            }
            PanelTip panelTip = (PanelTip) tip;
            TipPanel panel = panelTip.getPanel();
            if (!panelTip.replaceable()) {
                // Panels get only the suspending show listener; ActivityLifeCycleObserver.onResume
                // is one place that releases the key.
                panel.setOnShowListener(new PopupDismissCallback(activity));
            }
            bindActivity(tip, activity, keyOf(activity));
        } else {
            FragmentActivity activity = tip.getEnclosingActivity();
            if (activity == null) {
                return;
            }
            bindActivity(tip, activity, keyOf(activity));
        }
    }

    /**
     * Called on destroy of a non-replaceable key. It dismisses and drains the key's queue, then
     * drops its callbacks, observer, queued entries and suspension. frozenNames is emptied for
     * every key, not only this one, and the emptied queue stays in queues.
     */
    void clearTips(String key) {
        try {
            PriorityQueue<Tip> tips = queues.get(key);
            if (tips != null) {
                while (!tips.isEmpty()) {
                    Tip poll = tips.poll();
                    try {
                        if (poll != null && poll.isShowing()) {
                            poll.dismiss();
                        }
                        callbacks.remove(poll);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            frozenNames.clear();
            lifecycleObservers.remove(key);
            clearQueuedEntries(key);
            clearSuspended(key);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Non-replaceable and replaceable tips use separate observer maps, each reusing one observer
     * per key. The observer is added to the fragment's lifecycle on every call, whereas
     * bindActivity adds it only when it is new.
     */
    private void bindFragment(Tip tip, Fragment enclosingFragment, String key) {
        if (enclosingFragment == null) {
            return;
        }
        if (!tip.replaceable()) {
            AbstractLifeCycleObserver lifeCycleObserver = lifecycleObservers.get(key);
            if (lifeCycleObserver == null) {
                lifeCycleObserver = new FragmentLifeCycleObserver(enclosingFragment);
                lifecycleObservers.put(key, lifeCycleObserver);
            }
            enclosingFragment.getLifecycle().addObserver(lifeCycleObserver);
        } else {
            LifecycleObserver lifeCycleObserver = replaceableObservers.get(key);
            if (lifeCycleObserver == null) {
                lifeCycleObserver = new ReplaceableLifeCycleObserverForFragment(enclosingFragment);
                replaceableObservers.put(key, lifeCycleObserver);
            }
            enclosingFragment.getLifecycle().addObserver(lifeCycleObserver);
        }

        enqueue(tip, key);
    }

    private String fragmentKey(Fragment fragment) {
        return fragment.getClass().getName();
    }

    /**
     * An invalid activity drops the tip without queuing it. The observer is added to the
     * activity's lifecycle only when it is first created for the key.
     */
    private void bindActivity(Tip tip, FragmentActivity activity, String key) {
        if (Utils.isActivityInvalid(activity)) {
            return;
        }
        if (!tip.replaceable()) {
            AbstractLifeCycleObserver lifeCycleObserver = lifecycleObservers.get(key);
            if (lifeCycleObserver == null) {
                lifeCycleObserver = new ActivityLifeCycleObserver(activity);
                lifecycleObservers.put(key, lifeCycleObserver);
                activity.getLifecycle().addObserver(lifeCycleObserver);
            }
        } else {
            LifecycleObserver lifeCycleObserver = replaceableObservers.get(key);
            if (lifeCycleObserver == null) {
                lifeCycleObserver = new ReplaceableLifeCycleObserverForActivity(activity);
                replaceableObservers.put(key, lifeCycleObserver);
                activity.getLifecycle().addObserver(lifeCycleObserver);
            }
        }
        enqueue(tip, key);
    }

    private void enqueue(Tip tip, String key) {
        final String fullClzName = tip.getClass().getName();

        if (!tip.replaceable()) {
            // 将tip放入队列
            PriorityQueue<Tip> tips = queues.get(key);
            if (tips == null) {
                tips = newTipQueue();
                queues.put(key, tips);
            }
            tips.add(tip);
            queuedKeys.add(buildQueuedKey(key, fullClzName));

            // 加入后立即尝试显示一次，空闲时才会显示
            showNextIfIdle(key, tips);
        } else {
            ArrayDeque<Tip> tips = replaceableQueues.get(key);
            if (tips == null) {
                tips = new ArrayDeque<>();
                replaceableQueues.put(key, tips);
            }


            // The showing tip is found before the new one is added, so showFromDeque can dismiss
            // it once the new tip appears. Example: the deque [A showing] plus B gives [A, B]; B
            // shows, and A is dismissed and removed, leaving [B].
            Tip showing = findShowing(tips);
            tips.add(tip);
            showFromDeque(key, showing, tips);
        }
    }

    /**
     * Returns the first showing tip from head to tail, or null for a null, empty or idle deque.
     */
    private Tip findShowing(ArrayDeque<Tip> tips) {
        if (tips == null) {
            return null;
        }
        if (tips.isEmpty()) {
            return null;
        }
        Iterator<Tip> iterator = tips.iterator();
        while (iterator.hasNext()) {
            Tip next = iterator.next();
            if (next != null && next.isShowing()) {
                return next;
            }
        }
        return null;
    }

    /**
     * Skips showNext while any queued tip is on screen, such as a popup head that showNext left in
     * the queue.
     */
    private void showNextIfIdle(String key, Queue<Tip> tips) {
        if (hasShowing(tips)) {
            return;
        }
        showNext(key);
    }

    /**
     * Shows the newest tip in the deque and, only once that tip appears, dismisses showing. A tail
     * that should not show is dropped, and the next newest is tried against the same showing tip.
     */
    private void showFromDeque(String key, Tip showing, Deque<Tip> tips) {
        if (tips == null) {
            return;
        }
        if (!tips.isEmpty()) {
            Tip peek = tips.getLast();
            // On a frozen key the newest tip stays queued unless it is on the frozen white list.
            if (frozenNames.contains(key) && !peek.isInFrozenWhiteList()) {
                return;
            }
            // An already showing tail is left as is, so a call with no new tip changes nothing.
            if (peek != null && !peek.isShowing()) {
                if (peek.shouldShow()) {
                    Activity enclosingActivity = peek.getEnclosingActivity();
                    if (Utils.isActivityInvalid(enclosingActivity)) {
                        return;
                    }
                    View decorView = enclosingActivity.getWindow().getDecorView();
                    // Before the window is attached, the tip is taken out and handed to
                    // ReplaceableTipPreDrawListener, which enqueues it again on the first draw.
                    if (!ViewCompat.isAttachedToWindow(decorView)) {
                        tips.remove(peek);
                        ViewTreeObserver vto = decorView.getViewTreeObserver();
                        if (vto != null && vto.isAlive()) {
                            vto.addOnPreDrawListener(new ReplaceableTipPreDrawListener(this, decorView, peek));
                        }
                        return;
                    }
                    // showing is dismissed only after the checks above pass, so a blocked new tip
                    // leaves the old one on screen.
                    if (showing != null) {
                        showing.dismiss();
                        notifyListeners(showing, false);
                        tips.remove(showing);
                    }

                    peek.show();
                    ShowCallback callback = callbacks.get(peek);
                    if (callback != null) {
                        callback.onShown();
                    }

                    // Removing peek from the deque is not handled here.
                    notifyListeners(peek, true);
                } else {
                    // The recursion ends when the deque is empty or its tail is showing, shown or
                    // blocked.
                    tips.removeLast();
                    showFromDeque(key, showing, tips);
                }
            }
        }
    }

    /**
     * Shows the key's queue head if it may show now. A frozen key or an invalid activity stops the
     * call without changes.
     */
    void showNext(String key) {
        PriorityQueue<Tip> queue = queues.get(key);
        if (queue == null) {
            return;
        }
        Tip peek = queue.peek();
        if (peek == null) {
            return;
        }
        FragmentActivity enclosingActivity = peek.getEnclosingActivity();
        if (Utils.isActivityInvalid(enclosingActivity)) {
            return;
        }
        if (frozenNames.contains(key) && !peek.isInFrozenWhiteList()) {
            return;
        }

        // Each call removes at most one head, so the recursion ends once a head should show or the
        // queue is empty.
        if (!peek.shouldShow()) {
            removeTip(key, queue, peek);
            showNext(key);
            return;
        }

        // Deferrable, popup, dialog and panel tips suspend the key while they hold it,
        // so they show one at a time.
        if (isSuspended(key)) {
            return;
        }

        // These heads stay queued while shown, so hasShowing blocks later tips, and their dismiss
        // or lifecycle handlers remove them. Other tips leave the queue and queuedKeys at once.
        if (peek instanceof DeferrableTip || peek instanceof PopupTip || peek instanceof DialogTip || peek instanceof PanelTip) {
            suspend(key);
        } else {
            queue.remove(peek); // remove from the queue and show it
            removeQueuedKey(key, peek.getClass().getName());
        }

        Runnable runnable = new ShowTipRunnable(this, peek);
        // If the window is not attached yet, the show waits for the first pre-draw instead of
        // running now.
        View decorView = enclosingActivity.getWindow().getDecorView();
        if (!ViewCompat.isAttachedToWindow(decorView)) {
            ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
            if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnPreDrawListener(new RunnablePreDrawListener(this, decorView, runnable));
            }
        } else {
            runnable.run();
        }
    }

    /**
     * Null and unregistered listeners are ignored.
     */
    public void removeListener(TipListener tipListener) {
        if (tipListener == null) {
            return;
        }
        synchronized (listeners) {
            if (!listeners.contains(tipListener)) {
                return;
            }
            listeners.remove(tipListener);
        }
    }

    /**
     * Removes the exact entry that buildQueuedKey makes, so a tip of that class can be queued
     * again for this key.
     */
    void removeQueuedKey(String key, String fullClassName) {
        String removeKey = buildQueuedKey(key, fullClassName);
        queuedKeys.remove(removeKey);
    }

    /**
     * True if any tip in the queue reports isShowing; a null queue gives false.
     */
    boolean hasShowing(Queue<Tip> queue) {
        if (queue == null) {
            return false;
        }
        Iterator<Tip> iterator = queue.iterator();
        while (iterator.hasNext()) {
            Tip next = iterator.next();
            if (next.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops a tip that should not show from the queue, queuedKeys and callbacks without dismissing
     * it; failures are printed.
     */
    private void removeTip(String key, PriorityQueue<Tip> queue, Tip peek) {
        try {
            queue.remove(peek);
            queuedKeys.remove(buildQueuedKey(key, peek.getClass().getName()));
            callbacks.remove(peek);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks showNext for the key until unsuspend is called for it.
     */
    void suspend(String key) {
        suspended.put(key, true);
    }

    /**
     * Show listener for popups and panels: it suspends the activity's key when they appear.
     */
    static class PopupDismissCallback implements TipPopupWindow.OnShowListener {
        /**
         * A weak reference, so this listener does not keep the activity reachable; once the
         * activity is collected the listener does nothing.
         */
        private final WeakReference<FragmentActivity> activityRef;

        PopupDismissCallback(FragmentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onShow() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            String key = activityRef.get().getClass().getName();
            TipManager.getInstance().suspend(key);
        }
    }

    /**
     * Runs when a non-replaceable popup closes. It releases the key and removes the queue head,
     * which showNext left there while the popup showed. It then reports that head dismissed and
     * shows the next tip if none is on screen.
     */
    static class PopupDismissListener implements PopupWindow.OnDismissListener {
        private final WeakReference<FragmentActivity> activityRef;

        PopupDismissListener(FragmentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onDismiss() {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            String key = activityRef.get().getClass().getName();
            TipManager.getInstance().unsuspend(key);

            PriorityQueue<Tip> queue = TipManager.getInstance().queues.get(key);
            if (queue == null || queue.isEmpty()) {
                return;
            }
            Tip tip = queue.poll();
            if (tip == null) {
                return;
            }

            TipManager.getInstance().notifyListeners(tip, false);
            TipManager.getInstance().removeQueuedKey(key, tip.getClass().getName());

            Tip nextTip = queue.peek();
            if (nextTip != null && !TipManager.getInstance().hasShowing(queue)) {
                TipManager.getInstance().showNext(key);
            }
        }
    }

    /**
     * Wraps the dialog's previous show listener, calls it first, then suspends the dialog's key.
     */
    static class DialogShowListener implements UBaseDialogFragment.OnDialogFragmentShowListener {
        private final UBaseDialogFragment.OnDialogFragmentShowListener listener;
        private final String key;

        DialogShowListener(String key, UBaseDialogFragment.OnDialogFragmentShowListener listener) {
            this.listener = listener;
            this.key = key;
        }

        @Override
        public void onDialogFragmentShow() {
            if (listener != null) {
                listener.onDialogFragmentShow();
            }
            TipManager.getInstance().suspend(key);
        }
    }

    /**
     * Base for the observers of non-replaceable keys, holding the activity weakly; onPause and
     * onResume are empty hooks that the subclasses annotate.
     */
    static abstract class AbstractLifeCycleObserver implements LifecycleObserver {
        WeakReference<FragmentActivity> activityRef;

        AbstractLifeCycleObserver(FragmentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        void onPause() {
            // Do nothing
        }

        void onResume() {
            // Do nothing
        }
    }

    /**
     * Observes a fragment key: on resume it restarts the key's queue, on destroy it clears it.
     */
    static class FragmentLifeCycleObserver extends AbstractLifeCycleObserver {
        private WeakReference<Fragment> fragmentRef;

        FragmentLifeCycleObserver(Fragment fragment) {
            super(fragment.getActivity());
            fragmentRef = new WeakReference<>(fragment);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        @Override
        public void onPause() {
            super.onPause();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        @Override
        public void onResume() {
            super.onResume();
            if (fragmentRef == null) {
                return;
            }

            Fragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            String key = fragment.getClass().getName();
            PriorityQueue<Tip> queue = TipManager.getInstance().queues.get(key);
            if (queue == null || queue.isEmpty()) {
                return;
            }

            // A tip still on screen keeps the key held, and nothing changes.
            if (TipManager.getInstance().hasShowing(queue)) {
                return;
            }

            // The key is released before the head is examined, so showNext can proceed.
            TipManager.getInstance().unsuspend(key);

            Tip firstTip = queue.peek();
            // With nothing showing, a deferrable head has had its turn, so it is dropped here
            // without a dismiss notice.
            if (firstTip instanceof DeferrableTip) {
                queue.remove(firstTip);
                TipManager.getInstance().removeQueuedKey(key, firstTip.getClass().getName());
                firstTip = queue.peek();
            }

            if (firstTip == null) {
                return;
            }

            TipManager.getInstance().showNext(key);
        }

        /**
         * Removes itself from the fragment's lifecycle and clears the fragment key's tips.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            if (fragmentRef == null) {
                return;
            }
            Fragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.getLifecycle().removeObserver(this);

            String name = fragment.getClass().getName();
            TipManager.getInstance().clearTips(name);
        }
    }

    /**
     * Observes an activity key. On pause it frees a deferrable head's class for re-adding; on
     * resume it retires that head and shows the next tip; on destroy it clears the key.
     */
    static class ActivityLifeCycleObserver extends AbstractLifeCycleObserver {
        private final WeakReference<FragmentActivity> activityRef2;

        ActivityLifeCycleObserver(FragmentActivity activity) {
            super(activity);
            activityRef2 = new WeakReference<>(activity);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        @Override
        public void onPause() {
            super.onPause();
            if (activityRef2 == null) {
                return;
            }

            FragmentActivity activity = activityRef2.get();
            String key = activity.getClass().getName();
            PriorityQueue<Tip> queue = TipManager.getInstance().queues.get(key);
            if (queue == null || queue.isEmpty()) {
                return;
            }
            Tip firstTip = queue.peek();
            // Only the queuedKeys entry goes. The tip stays queued until onResume, so a new tip of
            // the same class can be added meanwhile.
            if (firstTip instanceof DeferrableTip) {
                TipManager.getInstance().removeQueuedKey(key, firstTip.getClass().getName());
            }
        }

        /**
         * Same sequence as FragmentLifeCycleObserver.onResume: leave a showing tip alone, release
         * the key, retire a deferrable head, then show the next tip.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        @Override
        public void onResume() {
            super.onResume();
            if (activityRef2 == null) {
                return;
            }

            FragmentActivity activity = activityRef2.get();
            String key = activity.getClass().getName();
            PriorityQueue<Tip> queue = TipManager.getInstance().queues.get(key);
            if (queue == null || queue.isEmpty()) {
                return;
            }

            if (TipManager.getInstance().hasShowing(queue)) {
                return;
            }

            TipManager.getInstance().unsuspend(key);

            Tip firstTip = queue.peek();
            // The dropped deferrable head is also reported dismissed to the listeners.
            if (firstTip instanceof DeferrableTip) {
                queue.remove(firstTip);
                TipManager.getInstance().notifyListeners(firstTip, false);
                TipManager.getInstance().removeQueuedKey(key, firstTip.getClass().getName());
                firstTip = queue.peek();
            }

            if (firstTip == null) {
                return;
            }

            TipManager.getInstance().showNext(key);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            if (activityRef2 == null) {
                return;
            }
            FragmentActivity activity = activityRef2.get();
            if (activity == null) {
                return;
            }

            // clearTips also drops this observer from lifecycleObservers, so the next tip for this
            // class gets a new observer.
            String name = activity.getClass().getName();
            TipManager.getInstance().clearTips(name);

            activity.getLifecycle().removeObserver(this);
        }
    }

    /**
     * Follows one non-replaceable dialog: its creation suspends the activity's key, and its
     * destruction releases the dialog's key and advances that key's queue.
     */
    static class DialogLifeCycleObserver extends AbstractLifeCycleObserver {
        private final WeakReference<DialogFragment> dialogRef;
        private final WeakReference<FragmentActivity> activityRef3;
        private final String key;

        DialogLifeCycleObserver(DialogFragment dialog, FragmentActivity activity, String key) {
            super(activity);
            dialogRef = new WeakReference<>(dialog);
            activityRef3 = new WeakReference<>(activity);
            this.key = key;
        }

        /**
         * Uses the enclosing activity's class name, which differs from key when the dialog was
         * keyed by a fragment.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreate() {
            if (activityRef3 != null && activityRef3.get() != null) {
                String name = activityRef3.get().getClass().getName();
                TipManager.getInstance().suspend(name);
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            if (activityRef3 == null) return;

            FragmentActivity activity = activityRef3.get();
            if (activity == null) return;

            if (dialogRef != null && dialogRef.get() != null) {
                dialogRef.get().getLifecycle().removeObserver(this);
            }
            // Releases the key, then removes the queue head, which showNext kept there while the
            // dialog showed. It shows the next tip if nothing else is on screen.
            TipManager.getInstance().unsuspend(key);

            PriorityQueue<Tip> queue = TipManager.getInstance().queues.get(key);
            if (queue == null || queue.isEmpty()) {
                return;
            }
            Tip tip = queue.poll();
            if (tip == null) {
                return;
            }

            TipManager.getInstance().notifyListeners(tip, false);
            TipManager.getInstance().removeQueuedKey(key, tip.getClass().getName());

            Tip nextTip = queue.peek();
            if (nextTip != null && !TipManager.getInstance().hasShowing(queue)) {
                TipManager.getInstance().showNext(key);
            }
        }
    }

    /**
     * Empties a fragment key's deque when the fragment is destroyed.
     */
    static class ReplaceableLifeCycleObserverForFragment implements LifecycleObserver {
        private final WeakReference<Fragment> fragmentRef;

        ReplaceableLifeCycleObserverForFragment(Fragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            Fragment fragment = fragmentRef.get();
            if (fragment != null) {
                String key = fragment.getClass().getName();
                TipManager.getInstance().dismissReplaceable(key);
            }
        }
    }

    /**
     * Empties an activity key's deque when the activity is destroyed.
     */
    static class ReplaceableLifeCycleObserverForActivity implements LifecycleObserver {
        private final WeakReference<FragmentActivity> activityRef;

        ReplaceableLifeCycleObserverForActivity(FragmentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            FragmentActivity activity = activityRef.get();
            if (activity != null) {
                String key = activity.getClass().getName();
                TipManager.getInstance().dismissReplaceable(key);
            }
        }
    }

    /** Orders a queue so that the tip of the highest priority is its head. */
    static final class TipComparator implements java.util.Comparator<Tip> {
        final TipManager manager;

        TipComparator(TipManager manager) {
            this.manager = manager;
        }

        @Override
        public int compare(Tip a, Tip b) {
            // The arguments are reversed so that larger priorities sort first. For priorities 5
            // and 2, compare(5, 2) = Integer.compare(2, 5) = -1, so the tip with 5 becomes the
            // head. Equal priorities have no fixed order.
            return Integer.compare(b.getPriority(), a.getPriority());
        }
    }

    /** Shows the tip, then runs its show callback and tells the listeners. */
    static final class ShowTipRunnable implements Runnable {
        final TipManager manager;
        final Tip tip;

        ShowTipRunnable(TipManager manager, Tip tip) {
            this.manager = manager;
            this.tip = tip;
        }

        @Override
        public void run() {
            tip.show();
            // The callback is read, not removed, so it stays mapped to the tip until the tip is
            // cleared or dropped.
            ShowCallback callback = manager.callbacks.get(tip);
            if (callback != null) {
                callback.onShown();
            }
            manager.notifyListeners(tip, true);
        }
    }

    /** Runs the show once the window is about to draw for the first time. */
    static final class RunnablePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        final TipManager manager;
        final View decorView;
        final Runnable runnable;

        RunnablePreDrawListener(TipManager manager, View decorView, Runnable runnable) {
            this.manager = manager;
            this.decorView = decorView;
            this.runnable = runnable;
        }

        @Override
        public boolean onPreDraw() {
            // The listener is removed first so the show runs only once; returning true lets the
            // frame draw.
            decorView.getViewTreeObserver().removeOnPreDrawListener(this);
            runnable.run();
            return true;
        }
    }

    /** Puts a replaceable tip back in its activity's deque once the window is about to draw. */
    static final class ReplaceableTipPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        final TipManager manager;
        final View decorView;
        final Tip tip;

        ReplaceableTipPreDrawListener(TipManager manager, View decorView, Tip tip) {
            this.manager = manager;
            this.decorView = decorView;
            this.tip = tip;
        }

        @Override
        public boolean onPreDraw() {
            decorView.getViewTreeObserver().removeOnPreDrawListener(this);
            FragmentActivity activity = tip.getEnclosingActivity();
            if (!Utils.isActivityInvalid(activity)) {
                // Keyed by the tip's activity, even if the tip was first queued under a fragment
                // key. enqueue appends it and calls showFromDeque, so it replaces the showing tip
                // as if it had just been added.
                manager.enqueue(tip, manager.keyOf(activity));
            }
            return true;
        }
    }
}
