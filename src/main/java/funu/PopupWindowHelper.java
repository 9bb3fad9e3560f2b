/*
 * Base for tip popups. The constructor inflates the subclass layout and configures the window.
 * show hands display to the subclass, can schedule a timed dismissal on the main thread, and
 * reports an exposure. Subclasses supply the layout, window and binding, and may override
 * auto-dismiss, duration, focusability and the creation hook. Tracking events are skipped when the
 * tracking id is empty. Any dismissal of the window reaches onAutoDismiss through the listener.
 * dismiss() also cancels the timer and nulls the window, anchor and activity fields.
 */
package funu;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

/**
 * Encapsulation of what TipPopupWindow Show
 */
public abstract class PopupWindowHelper {

    protected TipPopupWindow popupWindow;
    protected FragmentActivity activity;
    protected View anchorView;

    boolean visible = false;
    private Handler handler;
    private Runnable hideRunnable;

    protected String trackingId;

    public interface DismissCallback {
        void onDismissed();
    }

    private DismissCallback dismissCallback;

    public PopupWindowHelper(FragmentActivity activity, View anchorView) {
        this(activity, anchorView, "");
    }

    public PopupWindowHelper(FragmentActivity activity, View anchorView, String trackingId) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.trackingId = trackingId;
        // initPopup calls overridable methods from the constructor, so subclass field initializers
        // have not yet run when getLayoutRes, createPopup and onPopupCreated execute.
        initPopup();
    }

    protected abstract int getLayoutRes();

    protected abstract TipPopupWindow createPopup(View view);

    protected abstract void bindPopup(TipPopupWindow popup, View anchorView);

    protected boolean shouldAutoDismiss() {
        return false;
    }

    protected long getDisplayDuration() {
        return 4000;
    }

    protected boolean isFocusable() {
        return false;
    }

    protected void onDismiss() {
    }

    protected void onPopupCreated(View view) {
    }

    private void initPopup() {

        View contentView = LayoutInflater.from(activity).inflate(getLayoutRes(), null);

        popupWindow = createPopup(contentView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        // A focusable popup also accepts outside touches, so tapping outside can close it; a
        // non-focusable one takes neither focus nor outside touches.
        if (!isFocusable()) {
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(false);
        } else {
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }

        onPopupCreated(contentView);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // release runs even when the window is already null, so a pending timed dismissal is
        // always cancelled.
        release();
    }

    private void release() {
        cancelScheduledDismiss();
        this.popupWindow = null;
        this.anchorView = null;
        this.activity = null;
    }

    public void show() {
        // Displaying the window is left to bindPopup; this class calls no show method on the
        // window itself.
        bindPopup(this.popupWindow, anchorView);
        if (shouldAutoDismiss()) {
            scheduleAutoDismiss();
        }
        reportExposure();
    }

    protected void scheduleAutoDismiss() {
        hideRunnable = new PopupShowRunnable(this);
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // Posted on the main looper, so the runnable runs on the UI thread after
        // getDisplayDuration milliseconds, which is 4000 by default.
        handler.postDelayed(hideRunnable, getDisplayDuration());
    }

    private void cancelScheduledDismiss() {
        if (handler != null && hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
        hideRunnable = null;
        // Clearing the handler means a later scheduleAutoDismiss creates a fresh one.
        handler = null;
    }

    private void onAutoDismiss() {
        // visible starts false and nothing in this class sets it, so unless other code changes it,
        // !visible is true and this reports "/click".
        reportClick(!visible);

        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }

    protected void reportClick(boolean isShow) {
        if (TextUtils.isEmpty(trackingId)) {
            return;
        }
        // The flag picks the event suffix: true gives "/click", false gives "/cancel"; the other
        // arguments are null.
        StatsReporter.reportEvent(trackingId, null, ( isShow ? "/click" : "/cancel"), null);
    }

    private void reportExposure() {
        if (TextUtils.isEmpty(trackingId)) {
            return;
        }
        StatsReporter.reportShow(trackingId);
    }

    /** The popup's dismissal, whatever closed it: reported, and the dismiss callback told. */
    static class PopupDismissListener implements PopupWindow.OnDismissListener {
        final PopupWindowHelper owner;

        PopupDismissListener(PopupWindowHelper owner) {
            this.owner = owner;
        }

        @Override
        public void onDismiss() {
            owner.onAutoDismiss();
        }
    }
}
