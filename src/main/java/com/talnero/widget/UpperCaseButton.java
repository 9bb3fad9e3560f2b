package com.talnero.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that shows its text in capitals.
 */
public class UpperCaseButton extends Button {
    public UpperCaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(true);
    }
}
