package funu;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup window of the tips that also tells a listener when it shows, as it tells one when it is
 * dismissed.
 */
public class TipPopupWindow extends PopupWindow {

    /** Told each time the popup is shown. */
    public interface OnShowListener {
        void onShow();
    }

    private OnShowListener onShowListener;

    public TipPopupWindow() {
        super();
    }

    public TipPopupWindow(int width, int height) {
        super(width, height);
    }

    public TipPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public TipPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public void setOnShowListener(OnShowListener listener) {
        this.onShowListener = listener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        notifyShown();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        notifyShown();
    }

    private void notifyShown() {
        if (onShowListener != null && isShowing()) {
            onShowListener.onShow();
        }
    }
}
