package com.renvelix.main.tip;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talnero.core.utils.Utils;
import com.talnero.core.utils.ui.DensityUtils;
import com.talnero.tip.PopupTip;

import funu.StatusBarHelper;
import funu.TipPopupWindow;

import video.watchit.R;

public class AnchoredTipPopup implements PopupTip {
    private final View anchor;
    private final TipPopupWindow popup;
    private final FragmentActivity activity;
    private final Handler handler;

    public AnchoredTipPopup(FragmentActivity activity, View anchor) {
        this.activity = activity;
        this.popup = new TipPopupWindow(-2, -2);//ViewGroup.LayoutParams.WRAP_CONTENT
        this.popup.setOutsideTouchable(false);
        this.popup.setTouchable(false);
        this.popup.setFocusable(false);
        this.popup.setBackgroundDrawable(new BitmapDrawable());
        this.anchor = anchor;
        this.handler = new Handler(Looper.getMainLooper());

    }

    @Override
    public TipPopupWindow getPopup() {
        return this.popup;
    }

    @Override
    public void dismiss() {
        if (this.popup != null) {
            this.popup.dismiss();
        }
    }

    @Override
    public FragmentActivity getEnclosingActivity() {
        return activity;
    }

    @Override
    public boolean isShowing() {
        return this.popup != null && popup.isShowing();
    }

    @Override
    public void show() {
        int[] position = new int[2];
        anchor.getLocationOnScreen(position);

        int padding = DensityUtils.dpToPx(20.0f);
        int xAnchorCenter = Utils.getScreenHeight(activity) / 2;

        View view = View.inflate(activity, R.layout.ly, null);

        TextView tvTips = view.findViewById(R.id.b11);
        tvTips.setText(activity.getString(R.string.al9));

        popup.setContentView(view);
        popup.showAtLocation(anchor, 49, 0,
                xAnchorCenter + padding + (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? StatusBarHelper.getStatusBarHeight(activity) : 0));

        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(() -> {
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        }, 2000);
    }

    @Override
    public boolean shouldShow() {
        return true;
    }

    @Override
    public int getPriority() {
        return 1000;
    }

    @Override
    public boolean replaceable() {
        return false;
    }

    @Override
    public boolean isInFrozenWhiteList() {
        return false;
    }

}
