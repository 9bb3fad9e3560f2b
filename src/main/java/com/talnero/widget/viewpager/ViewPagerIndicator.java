/*
 * A row of dot images that shows which page is current. setIndicatorCount creates one ImageView
 * per page, each dotWidth square with dotMargin on its left and right, and then selects index 0.
 * setCurrentIndex resets every dot to the normal drawable and gives the chosen dot the selected
 * one. Drawables and sizes start from resource defaults, and layout attributes read in the
 * constructor can override them.
 */
package com.talnero.widget.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import video.watchit.R;

public class ViewPagerIndicator extends LinearLayout {
    /**
     * indicators stays null until setIndicatorCount runs, so that call must come before any
     * setCurrentIndex.
     */
    protected int count = 1;
    protected ImageView[] indicators;
    private int normalResId = R.drawable.pm;
    private int selectedResId = R.drawable.pn;
    /**
     * Field initializers run after the LinearLayout constructor, so getResources is available
     * here; readAttributes then overwrites these defaults.
     */
    protected int dotWidth = (int) getResources().getDimension(R.dimen.oq);
    protected int dotMargin = (int) getResources().getDimension(R.dimen.op);

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.ViewPageIndicatorAttr, defStyle, 0);
        if (array != null) {
            // Styleable indices 0 to 3 hold margin, dot width, normal drawable and selected
            // drawable. Each lookup falls back to the field's current default when the attribute
            // is absent.
            normalResId = array.getResourceId(2,
                    normalResId);
            selectedResId = array.getResourceId(3,
                    selectedResId);
            dotWidth = (int) array.getDimension(1,
                    dotWidth);
            dotMargin = (int) array.getDimension(0,
                    dotMargin);
            // After recycle the TypedArray goes back to the system pool and must not be read
            // again.
            array.recycle();
        }
    }

    /**
     * 设置当前的指示器索引,改方法会引发重绘.
     * 
     * @param position of current position
     */
    public void setCurrentIndex(int position) {
        // Every dot is reset first so only one dot shows the selected drawable; valid positions
        // are 0 to count - 1.
        for (int i = 0; i < count; i++) {
            indicators[i].setImageResource(normalResId);
        }
        indicators[position].setImageResource(selectedResId);
    }

    /**
     * 设置显示多少个指示器并重绘.
     * 
     * @param count 指示器个数.
     */
    public void setIndicatorCount(int count) {
        this.count = count;
        // Each call adds new dots after any already in the layout; earlier dots are not removed.
        indicators = new ImageView[count];
        for (int i = 0; i < count; i++) {
            indicators[i] = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotWidth);
            params.setMargins(dotMargin, 0, dotMargin, 0);
            indicators[i].setLayoutParams(params);
            addView(indicators[i]);
        }
        // For count 3 this leaves dot 0 selected and dots 1 and 2 normal; with count 0 the
        // selected-dot write throws because the array is empty.
        setCurrentIndex(0);
    }
}
