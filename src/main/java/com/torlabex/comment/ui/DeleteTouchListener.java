package com.torlabex.comment.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holding the delete key deletes again and again: the repeats start after a long press and stop
 * when the finger lifts.
 */
class DeleteTouchListener implements View.OnTouchListener {
    final EmojiViewPagerAdapter adapter;

    DeleteTouchListener(EmojiViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                adapter.mHandler.sendEmptyMessageDelayed(0, 500L);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                adapter.mHandler.removeMessages(0);
                break;
            default:
                break;
        }
        // The click listener still gets the tap.
        return false;
    }
}
