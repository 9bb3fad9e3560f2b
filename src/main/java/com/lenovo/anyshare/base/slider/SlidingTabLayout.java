package com.lenovo.anyshare.base.slider;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs over a ViewPager, one for each page, that scrolls sideways when they don't fit. A
 * line under the current tab follows the pager as it is dragged; a click on a tab shows its page,
 * a click on the current tab is told to a listener instead.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** Gives a tab its icons ({unselected, selected}, or null for a text tab) and its title. */
    /** An adapter that adds text after a tab's title, e.g. its result count. */
    public interface TabTitleSuffixProvider {
        CharSequence getTabTitleSuffix(int position);
    }

    public interface TabResourceProvider {
        Bitmap[] getTabIcons(int position);

        Object getTabTitle(int position);
    }

    /** A tab view whose title takes the layout's text colour and size. */
    public interface TabTitleView {
        void setTitleColor(ColorStateList colors);

        /** The size in pixels. */
        void setTitleSize(int size);
    }

    /** Told when the user clicks the tab that is already current. */
    public interface OnSameTabSelectedListener {
        void onSameTabSelected();
    }

    protected final TabStrip tabStrip;
    private ViewPager viewPager;
    private final InternalPageListener internalPageListener = new InternalPageListener();
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnSameTabSelectedListener sameTabSelectedListener;
    private TabResourceProvider tabResourceProvider;
    private ColorStateList tabTextColor;
    private int tabTextSize;
    private boolean scrollWithAnimation;
    private boolean dividePage;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds a tab for each page of the pager and follows its page changes. */
    public void setViewPager(ViewPager pager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(internalPageListener);
        }
        this.viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(internalPageListener);
            populateTabStrip();
        }
    }

    /** Gives the tabs their titles and icons in place of the adapter's page titles. */
    public void setTabResourceProvider(TabResourceProvider provider) {
        this.tabResourceProvider = provider;
    }

    /** Builds the tabs again from the pager's current adapter and its titles. */
    public void refreshTabTitles() {
        if (viewPager != null) {
            populateTabStrip();
        }
    }

    /** Tabs share the width evenly (true) or take their own widths and scroll (false). */
    public void setDividePage(boolean dividePage) {
        this.dividePage = dividePage;
    }

    /** Left padding that the tabs scroll under. */
    public void setClipPaddingLeft(int paddingLeft) {
        setPadding(paddingLeft, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        setClipToPadding(false);
    }

    public void setTabPadding(int left, int top, int right, int bottom) {
        tabStrip.setPadding(left, top, right, bottom);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setOnSameTabSelectedListener(OnSameTabSelectedListener listener) {
        this.sameTabSelectedListener = listener;
    }

    /** A clicked tab's page is scrolled to (true) or shown at once (false). */
    public void setViewPagerScrollWithAnimation(boolean withAnimation) {
        this.scrollWithAnimation = withAnimation;
    }

    /** The colour of the line under the current tab; 0 hides it. */
    public void setIndicatorColor(int color) {
        tabStrip.indicatorPaint.setColor(color);
        tabStrip.invalidate();
    }

    /** Draws the line this far below the top of the tab instead of at its bottom. */
    public void setIndicatorMarginTop(int marginTop) {
        tabStrip.indicatorMarginTop = marginTop;
        tabStrip.invalidate();
    }

    /** The gravity of the tabs in the strip. */
    public void setChildGravity(int gravity) {
        tabStrip.setGravity(gravity);
    }

    public void setTabViewTextColor(ColorStateList colors) {
        this.tabTextColor = colors;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            styleTab(tabStrip.getChildAt(i));
        }
    }

    /** The text size of the tabs, as a dimension resource. */
    public void setTabViewTextSize(int dimenRes) {
        this.tabTextSize = getResources().getDimensionPixelSize(dimenRes);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            styleTab(tabStrip.getChildAt(i));
        }
    }

    /** The view of one tab: its title as text; subclasses give icon tabs. */
    protected View createTabView(Object title, Bitmap[] tabIcon) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        textView.setPadding(padding, 0, padding, 0);
        textView.setText(title == null ? null : title.toString());
        return textView;
    }

    /** Called for each tab when it becomes, or stops being, the current one. */
    public void onTabSelectChanged(View tabItem, boolean isSelect) {
    }

    private void populateTabStrip() {
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            Object title = tabResourceProvider != null ? tabResourceProvider.getTabTitle(i) : adapter.getPageTitle(i);
            if (adapter instanceof TabTitleSuffixProvider) {
                CharSequence suffix = ((TabTitleSuffixProvider) adapter).getTabTitleSuffix(i);
                title = (title == null ? "" : title) + (suffix == null ? "" : suffix.toString());
            }
            View tab = createTabView(title, tabResourceProvider != null ? tabResourceProvider.getTabIcons(i) : null);
            styleTab(tab);
            tab.setOnClickListener(new TabClickListener());
            tabStrip.addView(tab, dividePage
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        tabStrip.onPageScrolled(viewPager.getCurrentItem(), 0f);
        updateSelection(viewPager.getCurrentItem());
    }

    private void styleTab(View tab) {
        if (tab instanceof TabTitleView) {
            if (tabTextColor != null) {
                ((TabTitleView) tab).setTitleColor(tabTextColor);
            }
            if (tabTextSize > 0) {
                ((TabTitleView) tab).setTitleSize(tabTextSize);
            }
        } else if (tab instanceof TextView) {
            if (tabTextColor != null) {
                ((TextView) tab).setTextColor(tabTextColor);
            }
            if (tabTextSize > 0) {
                ((TextView) tab).setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            }
        }
    }

    private void updateSelection(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            onTabSelectChanged(tab, i == position);
        }
    }

    public void scrollToTab(int position, float offset) {
        View tab = tabStrip.getChildAt(position);
        if (tab == null) {
            return;
        }
        int x = tab.getLeft() + Math.round(offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(0, x), 0);
    }

    private final class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            int index = tabStrip.indexOfChild(v);
            if (index < 0 || viewPager == null) {
                return;
            }
            if (index == viewPager.getCurrentItem()) {
                if (sameTabSelectedListener != null) {
                    sameTabSelectedListener.onSameTabSelected();
                }
            } else {
                viewPager.setCurrentItem(index, scrollWithAnimation);
            }
        }
    }

    private final class InternalPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            tabStrip.onPageScrolled(position, positionOffset);
            scrollToTab(position, positionOffset);
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

    /** The row of tabs, which draws the line under the current one. */
    protected static class TabStrip extends LinearLayout {
        final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final int indicatorHeight;
        int indicatorMarginTop;
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            setGravity(Gravity.CENTER_VERTICAL);
            indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        }

        void onPageScrolled(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View selected = getChildAt(selectedPosition);
            if (selected == null || indicatorPaint.getColor() == 0) {
                return;
            }
            float left = selected.getLeft();
            float right = selected.getRight();
            View next = getChildAt(selectedPosition + 1);
            if (selectionOffset > 0f && next != null) {
                left += selectionOffset * (next.getLeft() - left);
                right += selectionOffset * (next.getRight() - right);
            }
            float top = indicatorMarginTop > 0 ? selected.getTop() + indicatorMarginTop : getHeight() - indicatorHeight;
            canvas.drawRect(left, top, right, top + indicatorHeight, indicatorPaint);
        }
    }
}
