/*
 * Shows an ad image in a focusable square popup, sizeDp on each side (120 dp by default), next to
 * an anchor view. bindController resets loaded and preloads the controller's popup image, and
 * ToggleListener sets loaded from the result; showAt does nothing until loaded is true. Showing
 * and dismissing report to the controller through onPopupShown and onPopupDismissed, but only
 * while dismissOnHide is true.
 */
package com.talnero.ads.sharemob.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talnero.ads.sharemob.ShareMobAd;
import com.talnero.ads.utils.ImageLoader;

import funu.DensityUtils;

public class AdPopupWindow extends PopupWindow {
    private ImageView imageView;
    private Context context;
    private ShareMobAd controller;

    boolean loaded = false;
    private float sizeDp;
    private boolean dismissOnHide = true;

    public AdPopupWindow(Context context) {
        this(context, 120f);
    }

    public AdPopupWindow(Context context, float sizeDp) {
        this.context = context;
        this.sizeDp = sizeDp;
        setFocusable(true);
        imageView = new ImageView(this.context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(imageView);
        setHeight(DensityUtils.dpToPx(sizeDp));
        setWidth(DensityUtils.dpToPx(sizeDp));
        setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // controller stays null until bindController runs, so dismissing an unbound popup only
        // hides it.
        if (controller != null && dismissOnHide) {
            controller.onPopupDismissed();
        }
    }

    public void setDismissOnHide(boolean dismissOnHide) {
        this.dismissOnHide = dismissOnHide;
    }

    public void bindController(ShareMobAd controller) {
        this.controller = controller;
        loaded = false;
        ImageLoader.preload(context, controller.getPopupImageUrl(), new ToggleListener(this));
    }

    /**
     * Works as a toggle: a call made while the popup is showing dismisses it instead.
     */
    public void showAt(View attachTo) {
        if (isShowing()) {
            dismiss();
            return;
        }
        if (!loaded) {
            return;
        }
        ImageLoader.load(context, controller.getPopupImageUrl(), imageView);
        int[] location = new int[2];
        attachTo.getLocationOnScreen(location);

        // A zero or negative screen coordinate, such as (0, 0), stops the popup from showing.
        if (location[0] <= 0 || location[1] <= 0) {
            return;
        }
        // Below API 24 the drop-down offsets count from the anchor's bottom-left corner: with 120
        // dp the popup's top-left lands 80 dp left of the anchor's left edge and 60 dp above its
        // vertical centre.
        if (Build.VERSION.SDK_INT < 24) {
            int offset_x = -DensityUtils.dpToPx(sizeDp * 2f / 3);
            int offset_y = -(DensityUtils.dpToPx(sizeDp / 2f) + attachTo.getHeight() / 2);
            showAsDropDown(attachTo, offset_x, offset_y, 0);
        } else {
            // Absolute screen position with gravity 0: for a 120 dp popup, 80 dp left of and 60 dp
            // above the anchor's centre.
            showAtLocation(attachTo, 0, location[0] - DensityUtils.dpToPx(sizeDp * 2f / 3) + attachTo.getWidth() / 2, location[1] - DensityUtils.dpToPx(sizeDp / 2f) + attachTo.getHeight() / 2);
        }
        // In the code shown, loaded only turns true through the preload that bindController
        // starts, so controller is set by this point.
        if (dismissOnHide) {
            controller.bindView(this.getContentView());
            controller.onPopupShown();
        }
    }

}
