/*
 * Draws a horizontally centered row of page-indicator dots. setDotCount appends dots and marks the
 * first one selected, and selectDot marks only the dot at the given index. Each dot shows its
 * state only through its selected flag.
 */
package com.torlabex.comment.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import video.watchit.R;

public class EmojiPageDot extends RelativeLayout {

    private LinearLayout dotContainer;



    public EmojiPageDot(Context context) {
        this(context, null);
    }

    /**
     * Each dot is a square sized by one dimension resource, with a left margin from another, so
     * dots sit side by side.
     */
    private View getDotView(){
        int dotSize = (int) getContext().getResources().getDimension(R.dimen.lo);
        View dotView = new View(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
        lp.leftMargin = (int) getContext().getResources().getDimension(R.dimen.mm);
        dotView.setLayoutParams(lp);
        dotView.setBackground(getResources().getDrawable(R.drawable.s8));
        return dotView;
    }

    public EmojiPageDot(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public EmojiPageDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContainer();
    }


    public void initContainer() {
        dotContainer = new LinearLayout(getContext());
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_HORIZONTAL);
        dotContainer.setLayoutParams(lp);
        addView(dotContainer);
    }

    /**
     * Appends to any dots already present instead of replacing them; for example, calling with 3
     * twice leaves six dots, two of them selected.
     */
    public void setDotCount(int dotCount){
        for(int i = 0; i < dotCount; i++){
            View dotView = getDotView();
            dotContainer.addView(dotView);
            if(i == 0){
                dotView.setSelected(true);
            }else{
                dotView.setSelected(false);
            }
        }
    }


    /**
     * An index outside 0 to count-1 leaves every dot unselected.
     */
    public void selectDot(int index){
        int dotCount = dotContainer.getChildCount();
        for(int i = 0; i < dotCount; i++){
            View v = dotContainer.getChildAt(i);
            v.setSelected(i == index);
        }
    }
}
