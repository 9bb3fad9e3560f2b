/*
 * Turns the base menu controller into a bottom sheet. When the menu group is built, it gets a
 * header view and is pinned to the bottom of its RelativeLayout parent. Each update centers the
 * group again. Items use their own layout. Position 259 gets its own background and is shown at
 * the screen bottom, closing on a tap on its content. Every other position falls back to the
 * superclass.
 */
package com.talnero.minivideo.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnero.core.utils.Utils;
import com.talnero.siplayer.menu.MenuController;
import com.talnero.siplayer.menu.MenuItem;

import java.util.List;

import video.watchit.R;

public class BottomMenuPopup extends MenuController {
    public BottomMenuPopup(Context context) {
        super(context);
    }

    @Override
    protected void initMenuGroup(LinearLayout menuGroupView, List<MenuItem> items) {
        // The header is added before the superclass fills the group, so it comes ahead of anything
        // the superclass adds.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.ux, null);
        ((TextView) headerView.findViewById(R.id.a2f)).setText(R.string.am8);
        ViewGroup.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuGroupView.addView(headerView, headerParams);
        super.initMenuGroup(menuGroupView, items);

        // The cast requires the group's parent to be a RelativeLayout; any other layout params
        // type throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menuGroupView.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.removeRule(RelativeLayout.CENTER_IN_PARENT);
        menuGroupView.setLayoutParams(params);

        // With padding and minimum height at zero, the group's size comes only from the header and
        // the items.
        menuGroupView.setPadding(0, 0, 0, 0);
        menuGroupView.setMinimumHeight(0);
    }

    @Override
    protected void updateMenuGroup(LinearLayout menuGroupView, List<MenuItem> items) {
        super.updateMenuGroup(menuGroupView, items);

        // Reverses the placement from initMenuGroup: each update drops the bottom rule and centers
        // the group again.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menuGroupView.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        menuGroupView.setLayoutParams(params);
    }

    @Override
    protected View createItemView(int position) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.hd, null);
        return itemView;
    }

    @Override
    protected Drawable getBackgroundDrawable(int position) {
        if (position == 259) {
            // A color resource loaded through getDrawable comes back as a drawable that fills the
            // item with that single color.
            return ContextCompat.getDrawable(mContext, R.color.ij);
        }

        return super.getBackgroundDrawable(position);
    }

    @Override
    protected void showPopup(int position, PopupWindow popMenu, View anchor) {
        if (position == 259) {
            View contentView = popMenu.getContentView();
            int widthSpec = MenuController.makeMeasureSpec(Utils.getScreenWidth(mContext));
            int heightSpec = MenuController.makeMeasureSpec(LinearLayout.LayoutParams.WRAP_CONTENT);
            // The content is measured across the full screen width, with a wrap-content height,
            // before the window is placed.
            contentView.measure(widthSpec, heightSpec);

            int offsetY = 0;
            // mContext must be an Activity here, or the cast throws. While a navigation bar is
            // shown, the popup is raised by its height so its bottom edge clears the bar.
            if (isNavigationBarShown((Activity) mContext)) {
                offsetY = Utils.getNavigationBarHeight();
            }
            popMenu.showAtLocation(anchor, Gravity.BOTTOM,
                    0, offsetY);
            contentView.setOnClickListener(dismissListener);
        } else {
            super.showPopup(position, popMenu, anchor);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.uy;
    }

    private View.OnClickListener dismissListener = new CallbackClickListener(this);
}
