/*
 * Base class for popup menus anchored to a view. show closes any open popup and inflates the
 * content view only once, reusing it and its inner LinearLayout. It then computes a height, lets
 * the subclass fill the layout, builds a new PopupWindow and places it through showPopup.
 * Subclasses can override createContentView, computeHeight, createBackground and showPopup.
 * release drops the window, and a later show builds it again.
 */
package com.talnero.siplayer.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.Utils;
import com.talnero.siplayer.utils.DeviceUtils;

import video.watchit.R;

public abstract class PopupMenu {
    protected Context context;
    protected View contentView;
    protected PopupWindow popupWindow;
    private LinearLayout layout;

    public PopupMenu(Context context) {
        this.context = context;
    }

    /**
     * Called on every show, after the height is computed and before the window exists, so the
     * subclass can size rows from menuHeight.
     */
    public abstract void fillContent(int menuID, final View anchor, final LinearLayout layout, final int menuHeight);

    public void show(final int menuID, final View anchor) {
        // Stops two popups from being open at once. The old window is replaced below.
        dismiss();

        // Later calls reuse the same layout, which still holds whatever earlier fillContent calls
        // added to it.
        if (contentView == null) {
            contentView = createContentView(menuID);
            layout = (LinearLayout) contentView.findViewById(R.id.ajm);
        }

        int menuHeight = computeHeight(menuID);

        fillContent(menuID, anchor, layout, menuHeight);

        // -2 is WRAP_CONTENT, so the size follows the content unless it is overridden just below.
        popupWindow = new PopupWindow(contentView, -2, -2);

        // A positive height fixes the menu height; otherwise the menu spans the screen width.
        if (menuHeight > 0) {
            popupWindow.setHeight(menuHeight);
        } else {
            popupWindow.setWidth(Utils.getScreenWidth(context));
        }

        popupWindow.setOutsideTouchable(true);
        // With clipping disabled, the window may extend past the screen bounds.
        popupWindow.setClippingEnabled(false);
        Drawable bg = createBackground(menuID);
        popupWindow.setBackgroundDrawable(bg);
        // The subclass hook decides where the popup appears.
        showPopup(menuID, popupWindow, anchor);
    }

    public boolean isShowing() {
        // False before the first show and after release.
        return null != popupWindow && popupWindow.isShowing();
    }

    protected View createContentView(final int menuID) {
        return LayoutInflater.from(context).inflate(R.layout.p6, null);
    }

    /**
     * On a tablet this returns the screen's short side. On a phone it returns the short side
     * divided by 16/9, for example 1080 / 1.7777778 ≈ 607. The result is positive for a real
     * screen, so the full-width branch in show runs only when an override returns zero or less.
     */
    protected int computeHeight(final int menuID) {
        boolean isPad = DeviceUtils.isPad(context);
        int menuHeight;

        int min_screen_len = Math.min(Utils.getScreenHeight(context), Utils.getScreenWidth(context));

        if (isPad) {
            menuHeight = min_screen_len;
        } else {
            //long edge *  9 / 16 = short edge
            menuHeight = (int) (min_screen_len / 1.7777778f);
        }
        return menuHeight;
    }

    protected Drawable createBackground(final int menuID) {
        return ContextCompat.getDrawable(context, R.color.qw);
    }

    /**
     * Resolves the dimension through the application-wide context rather than the menu's context.
     */
    protected int getDimenPixelOffset(int dimenID) {
        return AppContext.getContext().getResources().getDimensionPixelOffset(dimenID);
    }

    /**
     * After this, isShowing returns false and the next show creates a new window.
     */
    public void release() {
        dismiss();
        popupWindow = null;
    }

    /**
     * Does nothing if no window exists or it is already hidden, so show and release can call it at
     * any time.
     */
    public void dismiss() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    protected void showPopup(final int menuID, final PopupWindow popupWindow, final View anchor) {
        // TOP | END with zero offsets puts the popup in the top-end corner of the anchor's window.
        // The anchor supplies only the window, not the position.
        this.popupWindow.showAtLocation(anchor, Gravity.END | Gravity.TOP, 0, 0);
    }
}
