package funu;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a listener when the window of a view gains or loses the focus, while the view is attached.
 */
public class WindowFocusTracker implements ViewTreeObserver.OnWindowFocusChangeListener, View.OnAttachStateChangeListener {

    public interface Listener {
        void onWindowFocusChanged(boolean hasFocus);

        void onFocusGained();

        void onFocusLost();
    }

    private final Listener listener;

    private WindowFocusTracker(Listener listener) {
        this.listener = listener;
    }

    /** Follows the view's window focus from when it is attached; a window that has it already counts as gained. */
    public static void track(View view, Listener listener) {
        WindowFocusTracker tracker = new WindowFocusTracker(listener);
        view.addOnAttachStateChangeListener(tracker);
        if (view.isAttachedToWindow()) {
            tracker.onViewAttachedToWindow(view);
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        view.getViewTreeObserver().addOnWindowFocusChangeListener(this);
        if (view.hasWindowFocus()) {
            onWindowFocusChanged(true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        listener.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            listener.onFocusGained();
        } else {
            listener.onFocusLost();
        }
    }
}
