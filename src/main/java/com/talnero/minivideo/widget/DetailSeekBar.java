/*
 * A seek bar that reports it can scroll horizontally only while a touch gesture is in progress on
 * it. Parents that ask canScrollHorizontally leave the gesture to the bar during a drag and are
 * free to scroll at other times.
 */
package com.talnero.minivideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

public class DetailSeekBar extends AppCompatSeekBar {
    boolean hasTouchEvent = false;

    public DetailSeekBar(Context context) {
        super(context);
    }

    @Override // android.view.View
    public boolean canScrollHorizontally(int i) {
        return this.hasTouchEvent;
    }

    @Override // android.widget.AbsSeekBar, android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Raw action codes: 0 (down) and 2 (move) set the flag, and 1 (up) and 3 (cancel) clear
        // it; after that, the event always passes to the superclass.
        if (action == 0) {
            this.hasTouchEvent = true;
        } else if (action == 1) {
            this.hasTouchEvent = false;
        } else if (action == 2) {
            this.hasTouchEvent = true;
        } else if (action == 3) {
            this.hasTouchEvent = false;
        }
        return super.onTouchEvent(motionEvent);
    }

    public DetailSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DetailSeekBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
