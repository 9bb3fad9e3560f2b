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

import funu.TipPopupWindow;

import video.watchit.R;
import funu.StatsReporter;
import funu.PveStatsBuilder;

public class PopupTipView implements PopupTip {
    private View anchor;
    TipPopupWindow popup;
    private FragmentActivity activity;
    private Handler handler;
    private int count;

    public PopupTipView(FragmentActivity activity, View view, int count) {
        this.activity = activity;
        this.popup = new TipPopupWindow();
        this.popup.setOutsideTouchable(false);
        this.popup.setTouchable(false);
        this.popup.setFocusable(false);
        this.popup.setBackgroundDrawable(new BitmapDrawable());
        this.anchor = view;
        this.count = count;
        this.handler = new Handler(Looper.getMainLooper());

    }

    @Override
    public void dismiss() {
        if (this.popup != null) {
            this.popup.dismiss();
        }
    }

    @Override
    public FragmentActivity getEnclosingActivity() {
        return this.activity;
    }

    @Override
    public boolean isShowing() {
        return this.popup != null && this.popup.isShowing();
    }

    @Override
    public void show() {
        int[] location = new int[2];
        this.anchor.getLocationOnScreen(location);
        int offset = DensityUtils.dpToPx(20.0f);
        int halfScreenHeight = Utils.getScreenHeight(this.activity) / 2;
        View tipView = View.inflate(this.activity, R.layout.ly, null);
        StatsReporter.reportShow(PveStatsBuilder.create("/backkey/refresh").build());
        ((TextView) tipView.findViewById(R.id.b11)).setText(this.activity.getString(R.string.w4, new Object[]{String.valueOf(this.count)}));
        this.popup.setContentView(tipView);
        TipPopupWindow popupWindow = this.popup;
        View anchorView = this.anchor;
        int y = halfScreenHeight + offset;
        if (Build.VERSION.SDK_INT < 21) {
            y += offset;
        }
        popupWindow.showAtLocation(anchorView, 49, 0, y);
        View contentView = this.popup.getContentView();
        contentView.measure(View.MeasureSpec.makeMeasureSpec(1073741823, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(1073741823, Integer.MIN_VALUE));
        this.popup.update(contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(new DismissTipTask(this), 2000);
    }

    @Override // com.talnero.tip.PopupTip
    public TipPopupWindow getPopup() {
        return this.popup;
    }

    @Override
    public int getPriority() {
        return 1000;
    }

    @Override
    public boolean isInFrozenWhiteList() {
        return false;
    }

    @Override
    public boolean replaceable() {
        return false;
    }

    @Override
    public boolean shouldShow() {
        return true;
    }
}
