package com.talnero.siplayer.component.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import funu.GestureEvent;

/**
 * The touch layer over the player: taps, double taps and drags on the video reach its listener as
 * GestureEvents (a drag across the width is a seek, one up or down the volume). A touch that
 * starts at an edge is left to the page (its back gesture, the system bars).
 */
public class PlayGestureDetectorCoverView extends View {
    final String tag = "PlayGestureCover";
    GestureEvent gestureEvent;
    boolean gestureEnabled = true;
    GestureListener gestureListener;
    private boolean blockParentIntercept = true;
    private final GestureDetector detector;

    /** Hears the gestures on the player. */
    public interface GestureListener {
        void onDown(GestureEvent event);

        void onTap(GestureEvent event, MotionEvent motionEvent);

        void onScrollStart();

        void onScroll(GestureEvent event);

        void onScrollEnd(GestureEvent event);
    }

    public PlayGestureDetectorCoverView(Context context) {
        super(context);
        detector = new GestureDetector(context, new PlayGestureListener(this));
        post(new CoverContextRunnable(this, context));
    }

    public void setGestureListener(GestureListener listener) {
        gestureListener = listener;
    }

    /** Off, drags and double taps are not reported (taps still are). */
    public void setGestureEnabled(boolean enabled) {
        gestureEnabled = enabled;
    }

    /** Whether a drag across the video keeps the page (a pager) from taking the touch. */
    public void setBlockParentIntercept(boolean block) {
        blockParentIntercept = block;
    }

    boolean shouldBlockParentIntercept() {
        return blockParentIntercept;
    }

    void notifyDown(GestureEvent event) {
        if (gestureListener != null) {
            gestureListener.onDown(event);
        }
    }

    void notifyTap(GestureEvent event, MotionEvent motionEvent) {
        if (gestureListener != null) {
            gestureListener.onTap(event, motionEvent);
        }
    }

    void notifyScroll(GestureEvent event) {
        if (gestureListener != null) {
            gestureListener.onScroll(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && gestureEvent != null
                && (gestureEvent.type == 4 || gestureEvent.type == -1)) {
            if (gestureListener != null) {
                gestureListener.onScrollEnd(gestureEvent);
            }
            gestureEvent.type = 0;
        }
        return handled;
    }
}
