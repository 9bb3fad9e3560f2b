package com.lenovo.anyshare.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnero.core.utils.ui.DensityUtils;
import com.talnero.widget.dialog.base.BaseActionDialogFragment;

/**
 * A dark rounded box with a message in the middle of the screen, like a toast that the user can't
 * touch through. A loading one shows a spinner and stays until dismissed; any other dismisses
 * itself after {@link #DURATION_MS}.
 */
public class ToastDialog extends BaseActionDialogFragment {
    static final long DURATION_MS = 2000;

    private boolean loading;
    private String message;

    /** Builds a ToastDialog. */
    public static class Builder {
        private boolean loading;
        private boolean cancelable = true;
        private String message;

        public Builder setLoading(boolean loading) {
            this.loading = loading;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ToastDialog build() {
            ToastDialog dialog = new ToastDialog();
            dialog.setContent(loading, message);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }

    /** A loading dialog shows a spinner over the message and stays until it is dismissed. */
    protected void setContent(boolean loading, String message) {
        this.loading = loading;
        this.message = message;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        int padding = DensityUtils.dpToPx(16f);
        LinearLayout box = new LinearLayout(inflater.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtils.dpToPx(8f));
        box.setBackground(background);
        if (loading) {
            box.addView(new ProgressBar(inflater.getContext()));
        }
        TextView text = new TextView(inflater.getContext());
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setText(message);
        text.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
        box.addView(text);
        if (!loading) {
            box.postDelayed(new ToastDismissRunnable(this), DURATION_MS);
        }
        return box;
    }
}
