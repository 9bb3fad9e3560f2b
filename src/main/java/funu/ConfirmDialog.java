/*
 * Two-button dialog whose view is inflated in onCreate. Both buttons share one click listener that
 * branches on view id. Caller actions arrive through optional callbacks, set with chained setters
 * before the dialog is shown. Its width is fitted to the screen orientation.
 */
package funu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.talnero.ads.utils.ScreenUtils;

import video.watchit.R;

class ConfirmDialog extends Dialog{
    private Context context;
    private ConfirmCallback confirmCallback;
    private CancelCallback cancelCallback;

    ConfirmDialog(Context context) {
        super(context, R.style.x3);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Returns this so both setters can be chained after construction; either callback may stay
     * null.
     */
    ConfirmDialog setConfirmCallback(ConfirmCallback cb) {
        this.confirmCallback = cb;
        return this;
    }

    ConfirmDialog setCancelCallback(CancelCallback cb) {
        this.cancelCallback = cb;
        return this;
    }

    void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.en, null);
        setContentView(rootView);

        Button button1 = (Button)rootView.findViewById(R.id.gy);
        Button button2 = (Button)rootView.findViewById(R.id.gx);

        button1.setOnClickListener(new ConfirmDialog.ButtonClickListener());
        button2.setOnClickListener(new ConfirmDialog.ButtonClickListener());

        Window w = getWindow();
        WindowManager.LayoutParams params = w.getAttributes();

        // Width is 92% of screen width in portrait and 50% otherwise; a 1080-pixel-wide portrait
        // screen gives (int)(1080 × 0.92) = 993.
        int windowWidth = ScreenUtils.getScreenWidth(this.context);
        int screenHeight = ScreenUtils.getScreenHeight(this.context);
        if (screenHeight > windowWidth) {
            params.width = (int)((double)windowWidth * 0.92D);
        } else {
            params.width = (int)((double)windowWidth * 0.5D);
        }
        w.setAttributes(params);
    }

    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The gy button only runs the confirm callback and leaves the dialog open, while gx
            // dismisses first and then runs the cancel callback.
            if (view.getId() == R.id.gy) {
                if (ConfirmDialog.this.confirmCallback != null) {
                    ConfirmDialog.this.confirmCallback.onConfirm();
                }
            } else if (view.getId() == R.id.gx) {
                ConfirmDialog.this.dismiss();
                if (ConfirmDialog.this.cancelCallback != null) {
                    ConfirmDialog.this.cancelCallback.onCancel();
                }
            }
        }
    }

    interface ConfirmCallback {
        void onConfirm();
    }

    interface CancelCallback {
        void onCancel();
    }
}
