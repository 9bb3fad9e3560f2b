/*
 * Progress view that inflates its own layout holding a ProgressBar and a time label. It is fed
 * through updateProgress, which sets both from a position and a duration. The label reads current
 * / total, with one side tinted depending on isLive.
 */
package com.talnero.siplayer.component.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import funu.DurationFormatter;

import video.watchit.R;

public class VideoProgressBar extends BaseProgressView {
    private View rootView;
    private ProgressBar progressBar;
    private TextView timeText;

    /**
     * For live content, the color span covers the " / total" tail; otherwise it covers only the
     * current position at the start. If current formats to 5 characters and total to 5, the text
     * has 13 characters: live colors 5 to 13, otherwise 0 to 5.
     */
    private SpannableString buildProgressText(int current, int total, boolean isLive) {
        if (isLive) {
            String duration = " / " + DurationFormatter.format(total);
            SpannableString spannableString = new SpannableString(DurationFormatter.format(current) + duration);
            spannableString.setSpan(
                    new ForegroundColorSpan(
                            getResources().getColor(R.color.rl)), spannableString.length() - duration.length(), spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else {
            String current_duration_str = DurationFormatter.format(current);
            String duration_str = " / " + DurationFormatter.format(total);
            SpannableString spannableString = new SpannableString(current_duration_str + duration_str);
            spannableString.setSpan(
                    new ForegroundColorSpan(
                            getResources().getColor(R.color.r4)), 0, current_duration_str.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    protected void initView(Context context) {
        // Inflated with this as root, so the layout's views become children of this bar, and the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.ub, this);
        rootView = findViewById(R.id.a8i);
        progressBar = findViewById(R.id.aia);
        timeText = findViewById(R.id.aic);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void updateProgress(int progress, int duration, boolean isLive) {
        SpannableString result = buildProgressText(progress, duration, isLive);
        timeText.setText(result);
        // Converts to a percentage: progress 30 of duration 120 gives 25. A duration of 0 makes
        // the float division infinite or NaN, which the int cast turns into Integer.MAX_VALUE,
        // Integer.MIN_VALUE or 0.
        progressBar.setProgress((int) (progress * 100.0f / duration));
    }

    public VideoProgressBar(Context context) {
        super(context);
    }

    public VideoProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
