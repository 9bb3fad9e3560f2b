package com.talnero.login.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Offers the login methods, one item each; a tapped method goes to the login listener.
 */
public class LoginChooseView extends FrameLayout {
    /** Told which method the user chose. */
    public interface OnLoginListener {
        void onPhoneLogin();

        void onGoogleLogin();

        void onFacebookLogin();
    }

    protected OnLoginListener loginListener;
    LoginChooseCallback callback;
    protected boolean isFlash;
    protected boolean showTipTv = true;

    public LoginChooseView(Context context) {
        super(context);
    }

    public LoginChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoginListener(OnLoginListener listener) {
        this.loginListener = listener;
    }

    /** The chooser shown on the first start's splash. */
    public void setIsFlash(boolean flash) {
        this.isFlash = flash;
    }

    public void setShowTipTv(boolean show) {
        this.showTipTv = show;
    }

    /** Shows one item for each method, in the order given. */
    public void setData(List<String> methods) {
        removeAllViews();
        LinearLayout items = new LinearLayout(getContext());
        items.setOrientation(LinearLayout.VERTICAL);
        addView(items);
        for (final String method : methods) {
            CircleLoginChooseItemView item = new CircleLoginChooseItemView(getContext());
            item.bindLoginMethod(method);
            item.setOnClickListener(v -> onMethodClick(method));
            items.addView(item);
        }
    }

    private void onMethodClick(String method) {
        if (loginListener == null) {
            return;
        }
        switch (method) {
            case "phone":
                loginListener.onPhoneLogin();
                break;
            case "google":
                loginListener.onGoogleLogin();
                break;
            case "facebook":
                loginListener.onFacebookLogin();
                break;
        }
    }
}
