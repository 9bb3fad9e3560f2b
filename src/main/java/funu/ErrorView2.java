package funu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnero.entity.item.SZItem;
import com.talnero.minivideo.widget.adapter.ShareEntryListener;
import com.talnero.widget.dialog.share.entry.SocialShareEntry;

import video.watchit.R;

/**
 * The more menu of a video card: a popup by the card's more button with "not interested", "report"
 * and, for a video that may be saved, "download". The listener hears the row picked, then
 * onDismiss when the popup closes.
 */
public class ErrorView2 {
    /** The menu's picks, as the video operate presenter handles them. */
    public interface OnMenuClickListener {
        void onReportClick();

        void onNotInterestClick();

        void onDownloadClick();

        void onDismiss();

        void onReasonSelected(String reason);

        void onBrightnessSlide(int progress);

        void onVoiceSlide(int progress);

        void onShareEntryClick(SocialShareEntry shareEntry);
    }

    /** Told of a click on the view that the menu was shown for, after the menu has handled it. */
    public interface ClickHandler {
        void onClicked();
    }

    private final Context context;
    ClickHandler clickHandler;
    private PopupWindow popup;
    private OnMenuClickListener listener;
    /** Hears of a share row's pick, as the menu listener's onShareEntryClick. */
    ShareEntryListener shareListener;
    private SZItem item;
    /** Hears the reload that a tap on the view's retry asks for (ReloadClickListener). */
    AdErrorController.Listener retryListener;

    public ErrorView2(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnMenuClickListener listener) {
        this.listener = listener;
        this.shareListener = listener == null ? null : listener::onShareEntryClick;
    }

    /** Handles an action (its code, as show's) on the given view: the menu closes. */
    void performAction(int code, View v) {
        dismiss();
    }

    public void setItem(SZItem item) {
        this.item = item;
    }

    /** Shows the menu below the anchor; the code names the menu to its caller. */
    public void show(int code, View anchor) {
        dismiss();
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xFFFFFFFF);
        addRow(menu, R.string.agh, 0);
        addRow(menu, R.string.jt, 1);
        if (item != null && item.isSupportDownload()) {
            addRow(menu, R.string.jy, 2);
        }
        popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(() -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        popup.showAsDropDown(anchor);
    }

    private void addRow(LinearLayout menu, int textRes, int action) {
        TextView row = new TextView(context);
        row.setText(textRes);
        row.setTextColor(0xFF222222);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding * 2, padding, padding * 2, padding);
        row.setOnClickListener(v -> {
            if (listener == null) {
                dismiss();
                return;
            }
            if (action == 0) {
                listener.onNotInterestClick();
            } else if (action == 1) {
                listener.onReportClick();
            } else {
                listener.onDownloadClick();
            }
            dismiss();
        });
        menu.addView(row);
    }

    /** Takes the view down, as a retry starts. */
    void hide() {
        dismiss();
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            popup.dismiss();
        }
    }

    /** Closes the menu and lets go of its listener and item. */
    public void destroy() {
        dismiss();
        popup = null;
        listener = null;
        shareListener = null;
        item = null;
    }
}
