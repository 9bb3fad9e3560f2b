package funu;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talnero.core.lang.AppContext;
import com.talnero.minivideo.adapter.barrage.presenter.VerticalImageSpan;
import com.talnero.tip.PopupTip;

import video.watchit.R;

/**
 * Tip popup anchored below a view, shown through the PopupTip contract with fixed priority 0 and
 * no replacement. show inflates the layout and builds a message with a tappable span and a
 * trailing icon. It then measures the content, positions the window beside or centred on the
 * anchor, and schedules an automatic dismiss. dismiss cancels that pending callback before closing
 * the window.
 */
public class TipPopup implements PopupTip {
    private final View anchor;
    final FragmentActivity activity;
    private final Handler handler;
    private final boolean centered;
    OnCheckClickListener listener;
    private final TipPopupWindow popup;

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isInFrozenWhiteList() {
        return false;
    }

    @Override
    public boolean shouldShow() {
        return true;
    }

    @Override
    public boolean replaceable() {
        return false;
    }


    /**
     * Callback type stored in the listener field. It stays null until setListener is called.
     */
    public interface OnCheckClickListener {
        void onCheckClick();
    }

    public TipPopup(FragmentActivity fragmentActivity, View anchor, boolean centered) {
        activity = fragmentActivity;
        popup = new TipPopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // The main-looper handler makes the delayed dismiss run on the UI thread, whichever thread
        // called show.
        handler = new Handler(Looper.getMainLooper());
        this.anchor = anchor;
        this.centered = centered;
    }


    @Override
    public void dismiss() {
        if (popup != null) {
            // Passing null clears every pending callback on this handler, so the scheduled
            // DismissRunnable cannot fire after a manual dismiss.
            handler.removeCallbacksAndMessages(null);
            popup.dismiss();
        }
    }

    @Override
    public FragmentActivity getEnclosingActivity() {
        return activity;
    }

    @Override
    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    @Override
    public void show() {
        View contentView = View.inflate(activity, R.layout.np, null);
        TextView messageView = contentView.findViewById(R.id.az5);
        ImageView imageView = contentView.findViewById(R.id.a3m);
        messageView.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
        // The link movement method lets spans in the text react to taps, and the transparent
        // highlight hides the tap highlight.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(buildMessage());
        // Measuring with the given AT_MOST bounds before showing gives the content's wrapped
        // width, which the offsets below depend on.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(536870912, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(536870912, View.MeasureSpec.AT_MOST));
        int measuredWidth = contentView.getMeasuredWidth();
        int gravity;
        int xoffSet;
        if (centered) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            gravity = Gravity.TOP | Gravity.START;
            // Centres the popup over the anchor. For example, content 300px wide over an anchor
            // 100px wide gives -(200)/2 = -100, shifting left by half the width difference.
            xoffSet = -(measuredWidth - anchor.getWidth()) / 2;
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.gravity = Gravity.END;
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            xoffSet = -measuredWidth;
            // Sets the icon's right margin to half the anchor width minus the lo dimension. For
            // example, an 80px anchor and a 10px dimension give a 30px margin.
            layoutParams.rightMargin = anchor.getWidth() / 2 - AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.lo);
            gravity = Gravity.TOP | Gravity.END;
        }
        popup.setContentView(contentView);
        TipPopupWindow popupWindow = popup;
        View view = anchor;
        popupWindow.showAsDropDown(view, xoffSet, 0, gravity);
        // The popup closes itself 3000 ms after showing unless dismiss runs first.
        handler.postDelayed(new DismissRunnable(this), 3000L);
    }

    private CharSequence buildMessage() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(activity.getString(R.string.ags));
        ClickSpan clickSpan = new ClickSpan(this);
        String string = activity.getString(R.string.agr);
        spannableStringBuilder.append(string);
        // The span covers exactly the agr text. For example, a 10-char ags and a 5-char agr give
        // the range [10, 15).
        spannableStringBuilder.setSpan(clickSpan, spannableStringBuilder.length() - string.length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Placeholder characters replaced by the trailing icon span.
        spannableStringBuilder.append("XX");
        // The image span covers the last two characters, the "XX" just appended, so the icon is
        // drawn in their place.
        spannableStringBuilder.setSpan(new VerticalImageSpan(activity, R.drawable.a3w), spannableStringBuilder.length() - 2, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @Override
    public TipPopupWindow getPopup() {
        return popup;
    }

    public void setListener(OnCheckClickListener listener) {
        this.listener = listener;
    }

}
