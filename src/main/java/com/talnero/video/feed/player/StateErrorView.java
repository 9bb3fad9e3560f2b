/*
 * Shows a player error in one of two layouts: a panel with retry and feedback buttons, or a single
 * action button. The buttons are found in onFinishInflate, so the view must be inflated from a
 * layout with those ids before any show method is called. Each click goes through a small listener
 * class that reads the package-private callback field and forwards to the matching Callback
 * method, ignoring clicks while callback is null.
 */
package com.talnero.video.feed.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnero.siplayer.player.base.PlayerException;
import com.talnero.siplayer.utils.PlayerErrorUtils;

import video.watchit.R;

public class StateErrorView extends LinearLayout {

    private View errorPanel;
    private TextView errorText;
    private Button actionButton;
    private Button retryButton;
    private Button feedbackButton;
    Callback callback;

    public void setErrorViewCallback(Callback callback) {
        this.callback = callback;
    }

    public StateErrorView(Context context) {
        this(context, null);
    }

    public StateErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The retry and feedback listeners are bound once here. The action button's listener is
        // set by each show method instead, because in one state it acts as an action and in the
        // other as feedback.
        errorText = (TextView) findViewById(R.id.aix);
        actionButton= (Button) findViewById(R.id.aiv);
        errorPanel = findViewById(R.id.p_);
        retryButton = (Button) findViewById(R.id.aj4);
        retryButton.setOnClickListener(new RetryClickListener(this));
        feedbackButton = (Button) findViewById(R.id.aj3);
        feedbackButton.setOnClickListener(new FeedbackClickListener(this));
    }

    /**
     * Uses the action layout with fixed texts, and wires the button to onErrorViewActionClick.
     */
    public void showNoRetryState() {
        errorPanel.setVisibility(GONE);
        actionButton.setVisibility(VISIBLE);
        errorText.setText(R.string.al_);
        actionButton.setText(R.string.i8);
        actionButton.setOnClickListener(new ActionClickListener(this));
    }

    /**
     * A no-retry exception gets the single-button layout, with the button routed to
     * onErrorViewFeedbackClick. Every other case, including a null exception, shows the retry and
     * feedback panel.
     */
    public void showError(PlayerException e) {
        if (e != null && e.isNoRetry()) {
            errorPanel.setVisibility(GONE);
            actionButton.setVisibility(VISIBLE);
            errorText.setText(e != null ? PlayerErrorUtils.getErrorMessage(e.getType()) :
                    getContext().getString(R.string.agb));
            actionButton.setText(R.string.ly);
            actionButton.setOnClickListener(new NoRetryFeedbackListener(this));
        } else {
            errorPanel.setVisibility(VISIBLE);
            actionButton.setVisibility(GONE);
            // The message comes from PlayerErrorUtils based on the exception type; when the
            // exception is null, the fixed R.string.agb text is used.
            errorText.setText(e != null ? PlayerErrorUtils.getErrorMessage(e.getType()) : getContext().
                    getString(R.string.agb));
        }
    }

    public interface Callback {
        void onErrorViewRetryClick();
        void onErrorViewFeedbackClick();
        void onErrorViewActionClick();
    }
}
