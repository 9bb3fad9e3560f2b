package com.renvelix.main.pc.navigation.view;

import android.content.Context;
import android.util.AttributeSet;

import com.talnero.base.widget.cyclic.CyclicViewPager;

public class MineCyclicViewPager extends CyclicViewPager {
    public MineCyclicViewPager(Context context) {
        super(context);
    }

    public MineCyclicViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void toNextPage() {
        int currentItem = getCurrentItem() + 1;
        setCurrentItem(currentItem, true);
    }
}
