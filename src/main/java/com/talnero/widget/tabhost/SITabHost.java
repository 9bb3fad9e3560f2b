/*
 * A TabHost that, once set up with an SITabWidget, sends every tab press through a
 * TabSelectionRelay instead of switching tabs directly. The two listener fields are
 * package-visible so the relay can read them: one for a repeat press on the current tab, one that
 * can claim local and activity tabs before the host switches.
 */
package com.talnero.widget.tabhost;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

public class SITabHost extends TabHost {

    SameTabListener sameTabListener;
    TabSelectionCallback webTabListener;

    public SITabHost(Context context) {
        super(context);
    }

    public void setOnSameTabSelectedListener(SameTabListener sameTabListener) {
        this.sameTabListener = sameTabListener;
    }

    public void setOnWebTabSelectedListener(TabSelectionCallback callback) {
        this.webTabListener = callback;
    }

    @Override
    public void setup() {
        super.setup();
        // Only an SITabWidget gets the relay; with any other widget neither listener is ever
        // consulted.
        if (this.getTabWidget() instanceof SITabWidget) {
            SITabWidget sITabWidget = (SITabWidget) getTabWidget();
            sITabWidget.setTabSelectionListener(new TabSelectionRelay(this));
        }
    }

    public SITabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
