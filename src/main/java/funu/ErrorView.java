/*
 * Error cover for the video player. It inflates its layout into itself and wires the continue
 * button to ContinueClickHandler. It shows the message panel on an error and hides it again when
 * the error clears. showError picks one message for the I/O, open-failure and network error types
 * and a default message for any other type. The Throwable argument is not used.
 */
package funu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import video.watchit.R;

public class ErrorView extends FrameLayout implements ErrorCover {
    private ImageView continueButton;
    /**
     * Null until setContinueClickListener is called.
     */
    ContinueClickListener continueListener;
    private LinearLayout layout;
    private TextView messageView;

    public interface ContinueClickListener {
        void onClick();
    }

    public void setContinueClickListener(ContinueClickListener listener) {
        continueListener = listener;
    }

    public ErrorView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.et, this);
        layout = (LinearLayout) rootView.findViewById(R.id.mc);
        messageView = (TextView) rootView.findViewById(R.id.md);
        continueButton = (ImageView) rootView.findViewById(R.id.mb);
        continueButton.setOnClickListener(new ContinueClickHandler(this));
    }

    @Override
    public void showError(String errorType, Throwable e) {
        layout.setVisibility(VISIBLE);
        String errorMsg = getResources().getString(R.string.ck);
        if ("error_io".equals(errorType) || "error_open_failed".equals(errorType) || "error_network".equals(errorType)) {
            errorMsg = getResources().getString(R.string.cj);
        }
        messageView.setText(errorMsg);
    }

    @Override
    public void hideError() {
        layout.setVisibility(GONE);
    }
}
