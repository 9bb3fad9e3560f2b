/*
 * Splash-screen skip control that shows a countdown in seconds. setSkipDuration sets
 * remainingSeconds and posts the first delayed message. CountdownHandler then decrements the
 * counter and re-posts each second, reading and writing this view's fields directly.
 * cancelCountdown removes pending ticks and returns the remaining count.
 */
package com.renvelix.splash.ui.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import video.watchit.R;

public class SplashSkipView extends LinearLayout{
    TextView skipText;
    /**
     * Built by the field initializer, which runs before any constructor body calls initView.
     */
    Handler countdownHandler = new CountdownHandler(this);
    /**
     * Shared with CountdownHandler, which decrements it; it can end at -1 once the countdown runs
     * out.
     */
    int remainingSeconds;

    public SplashSkipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SplashSkipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SplashSkipView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.wk, this);
        skipText = (TextView) findViewById(R.id.v6);
        int padding = (int) getResources().getDimension(R.dimen.gd);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Adds extra end-side padding of dimension kx. Relative padding follows RTL layouts on
            // API 17 and above, while older versions fall back to plain right padding.
            setPaddingRelative(padding, padding, padding + (int) getResources().getDimension(R.dimen.kx), padding);
        } else {
            setPadding(padding, padding, padding + (int) getResources().getDimension(R.dimen.kx), padding);
        }
    }

    /**
     * Start countdown, ticking once per second.
     * @param skipDuration The duration in milliseconds, shown as whole seconds.
     */
    public void setSkipDuration(long skipDuration) {
        // Integer division truncates, so 5500 ms becomes 5 seconds.
        remainingSeconds = (int) (skipDuration/1000);
        skipText.setText(String.valueOf(remainingSeconds));
        // The first tick arrives after one second, so the initial value stays on screen for a full
        // second.
        Message message = countdownHandler.obtainMessage(1);
        countdownHandler.sendMessageDelayed(message, 1000);
    }


    /**
     * 停止倒数计时。
     * @return 返回当前剩余的跳过时间，单位秒。
     */
    public void reset() {
        // Discards the count returned by cancelCountdown.
        cancelCountdown();
    }

    public int cancelCountdown() {
        // Removes queued ticks (what == 1) so the counter stops changing. The returned value can
        // be -1 if the countdown had already run out.
        countdownHandler.removeMessages(1);
        return remainingSeconds;
    }

}
