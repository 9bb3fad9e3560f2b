package funu;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Watches views and tells its listener, after each draw (at most every 100 ms), which of them are
 * shown at least by their minimum percentage and which are not.
 */
public class VisibilityTracker {
    public interface Listener {
        void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews);
    }

    static final long CHECK_DELAY_MS = 100;

    private final Map<View, Integer> trackedViews = new WeakHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Rect clipRect = new Rect();
    private final Runnable checkRunnable = this::checkVisibility;
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        scheduleVisibilityCheck();
        return true;
    };
    private WeakReference<ViewTreeObserver> observerRef = new WeakReference<>(null);
    private Listener listener;
    private boolean checkScheduled;

    public void setVisibilityTrackerListener(Listener listener) {
        this.listener = listener;
    }

    public void addView(View view, int minPercentageViewed) {
        setViewTreeObserver(view);
        trackedViews.put(view, minPercentageViewed);
        scheduleVisibilityCheck();
    }

    public void removeView(View view) {
        trackedViews.remove(view);
    }

    public void clear() {
        trackedViews.clear();
        handler.removeCallbacks(checkRunnable);
        checkScheduled = false;
    }

    public void destroy() {
        clear();
        ViewTreeObserver observer = observerRef.get();
        if (observer != null && observer.isAlive()) {
            observer.removeOnPreDrawListener(preDrawListener);
        }
        observerRef.clear();
        listener = null;
    }

    public void scheduleVisibilityCheck() {
        if (checkScheduled) {
            return;
        }
        checkScheduled = true;
        handler.postDelayed(checkRunnable, CHECK_DELAY_MS);
    }

    private void setViewTreeObserver(View view) {
        ViewTreeObserver current = observerRef.get();
        if (current != null && current.isAlive()) {
            return;
        }
        View root = view.getRootView();
        ViewTreeObserver observer = (root != null ? root : view).getViewTreeObserver();
        if (observer.isAlive()) {
            observerRef = new WeakReference<>(observer);
            observer.addOnPreDrawListener(preDrawListener);
        }
    }

    void checkVisibility() {
        checkScheduled = false;
        List<View> visible = new ArrayList<>();
        List<View> invisible = new ArrayList<>();
        for (Map.Entry<View, Integer> entry : trackedViews.entrySet()) {
            if (isVisible(entry.getKey(), entry.getValue())) {
                visible.add(entry.getKey());
            } else {
                invisible.add(entry.getKey());
            }
        }
        if (listener != null) {
            listener.onVisibilityChanged(visible, invisible);
        }
    }

    boolean isVisible(View view, int minPercentageViewed) {
        if (view == null || view.getVisibility() != View.VISIBLE || view.getParent() == null
                || !view.getGlobalVisibleRect(clipRect)) {
            return false;
        }
        long visibleArea = (long) clipRect.width() * clipRect.height();
        long totalArea = (long) view.getWidth() * view.getHeight();
        return totalArea > 0 && visibleArea * 100 >= minPercentageViewed * totalArea;
    }
}
