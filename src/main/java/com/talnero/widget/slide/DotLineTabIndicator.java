/*
 * A sliding tab layout that builds one tab view per page, either an icon view from a bitmap array
 * or a text view that can show a dot beside its title. The new-tag dot can be queried and toggled
 * by tab index, and a selection change switches the text tab's bold styling.
 */
package com.talnero.widget.slide;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.lenovo.anyshare.base.slider.SlidingTabLayout;

public class DotLineTabIndicator extends SlidingTabLayout {

    public DotLineTabIndicator(Context context) {
        super(context);
    }

    public DotLineTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotLineTabIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createTabView(Object title, Bitmap[] tabIcon) {
        // A null or empty icon array falls back to a text tab.
        return (tabIcon == null || tabIcon.length == 0) ?
                createTextTabView(title) :
                createIconTabView(tabIcon);
    }

    private View createIconTabView(Bitmap[] tabIcon) {
        return new SelectableBitmapView(getContext(), tabIcon);
    }

    private View createTextTabView(Object title) {
        DotLineTabView tabItem = new DotLineTabView(getContext());
        // A title that is not a String leaves the tab without text.
        if (title instanceof String) {
            tabItem.setTitle((String) title);
        }
        return tabItem;
    }

    public boolean isNewTagIconVisible(int index) {
        // Out-of-range indexes and icon tabs report no dot instead of failing.
        if (index >= 0 && index <= tabStrip.getChildCount() - 1) {
            View v = tabStrip.getChildAt(index);
            if (v instanceof DotLineTabView) {
                return ((DotLineTabView) v).hasNewTagIcon();
            }
        }
        return false;
    }

    public void setNewTagIconVisibleAt(int index, boolean visible) {
        // Indexes outside the tab strip are ignored, and so are icon tabs.
        if (index < 0 || index > tabStrip.getChildCount() - 1) {
            return;
        }

        View v = tabStrip.getChildAt(index);
        if (v instanceof DotLineTabView) {
            ((DotLineTabView) v).setNewTagIconVisible(visible);
        }
    }

    @Override
    public void onTabSelectChanged(View tabItem, boolean isSelect) {
        // Icon tabs show selection through their state drawable, so only text tabs are restyled
        // here.
        if (tabItem != null && tabItem instanceof DotLineTabView) {
            ((DotLineTabView) tabItem).setFakeBoldSelected(isSelect);
        }
    }
}
