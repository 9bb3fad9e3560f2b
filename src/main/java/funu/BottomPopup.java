/*
 * Base for popups shown along the bottom of the window. createPopup builds a full-width,
 * content-height TipPopupWindow, and bindPopup shows it at the bottom of the anchor's window,
 * shifted by offsetX and offsetY. Three settings answer the base class's hooks: outsideTouchable
 * answers shouldAutoDismiss, autoDismiss answers isFocusable, and delaySeconds becomes
 * milliseconds in getDisplayDuration.
 */
package funu;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

public abstract class BottomPopup extends PopupWindowHelper {

    private boolean outsideTouchable = false;

    /**
     * Seconds before dismissal; the default -1 makes getDisplayDuration return -1000.
     */
    private int delaySeconds = -1;

    private boolean autoDismiss = true;
    
    /**
     * Both offsets start at 0; subclasses may set them before the popup is shown.
     */
    protected int offsetX;
    protected int offsetY;

    protected abstract void cancelScheduledDismiss();

    public BottomPopup(FragmentActivity activity, View anchorView) {
        super(activity, anchorView);
        cancelScheduledDismiss();
    }

    /**
     * 设置点击外部是否可以消失
     */
    public void setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
    }

    /**
     * 是否需要点击外部消失
     */
    @Override
    protected boolean shouldAutoDismiss() {
        return this.outsideTouchable;
    }

    /**
     * 几秒后消失
     */
    public void setDelaySeconds(int delaySeconds) {
        this.delaySeconds = delaySeconds;
    }

    /**
     * Popup 消失的延时（毫秒）
     */
    @Override
    protected long getDisplayDuration() {
        // Multiplies in int before widening to long, so 3 seconds gives 3000.
        return this.delaySeconds * 1000;
    }

    @Override
    protected boolean isFocusable() {
        return autoDismiss;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    @Override
    protected void bindPopup(TipPopupWindow popup, View anchor) {
        popup.showAtLocation(anchor, Gravity.BOTTOM, this.offsetX, this.offsetY);
    }

    @Override
    protected TipPopupWindow createPopup(View view) {
        return new TipPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
