package funu;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import video.watchit.R;

/**
 * Says that loading failed; a tap on it asks for a retry.
 */
public class ErrorRetryView extends TextView {

    public interface OnRetryClickListener {
        void onClick();
    }

    public ErrorRetryView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(R.string.common_footer_retry);
    }

    public void setOnRetryClickListener(final OnRetryClickListener listener) {
        setOnClickListener(v -> listener.onClick());
    }
}
