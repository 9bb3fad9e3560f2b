package com.talnero.widget.tabhost;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabWidget;

/**
 * Tab widget whose tab clicks go to a listener instead of switching the tab at once, so the host
 * can tell a click on the current tab, and tabs that open elsewhere, from a plain switch.
 */
public class SITabWidget extends TabWidget {

    /** Told of a click on the tab at the index; ifAnimation is true for a user's click. */
    public interface TabSelectionListener {
        void onTabSelected(int tabIndex, boolean ifAnimation);
    }

    private TabSelectionListener tabSelectionListener;

    public SITabWidget(Context context) {
        super(context);
    }

    public SITabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabSelectionListener(TabSelectionListener listener) {
        this.tabSelectionListener = listener;
    }

    /** Each tab added after the default click handler gets the one that tells the listener. */
    @Override
    public void addView(View child) {
        super.addView(child);
        child.setOnClickListener(new TabClick());
    }

    private final class TabClick implements OnClickListener {
        @Override
        public void onClick(View v) {
            int index = indexOfChild(v);
            if (tabSelectionListener != null && index >= 0) {
                tabSelectionListener.onTabSelected(index, true);
            }
        }
    }
}
