/*
 * A LinearLayout that shows one login method as an icon and a title. bindLoginMethod inflates the
 * item layout into this view, finds the title and icon views, then fills them according to the
 * method name. setLayoutId replaces the default layout, and it only has an effect if called before
 * bindLoginMethod.
 */
package com.talnero.login.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import video.watchit.R;

public class CircleLoginChooseItemView extends LinearLayout {
    private int layoutId = R.layout.fi;
    ImageView iconView;
    TextView titleView;
    public CircleLoginChooseItemView(Context context, boolean flag) {
        super(context);
    }

    public CircleLoginChooseItemView(Context context) {
        super(context);
    }

    public CircleLoginChooseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleLoginChooseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setLoginMethodInfo(String loginMethodItem) {
        // Names other than the three cases leave the inflated defaults untouched; a null name
        // makes the string switch throw NullPointerException.
        switch (loginMethodItem) {
            case "phone":
                iconView.setImageResource(R.drawable.a_2);
                titleView.setText(getContext().getString(R.string.a5k));
                break;
            case "google":
                iconView.setImageResource(R.drawable.a9y);
                titleView.setText(getContext().getString(R.string.ry));
                break;
            case "facebook":
                iconView.setImageResource(R.drawable.a9v);
                titleView.setText(getContext().getString(R.string.q2));
                break;
        }
    }

    public void bindLoginMethod(String loginMethod) {
        // Inflating with attachToRoot true adds the layout's children to this view and returns
        // this view, so the lookups search those children. Calling this twice adds a second copy.
        View rootView = LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        titleView = rootView.findViewById(R.id.azm);
        iconView = rootView.findViewById(R.id.a41);
        setLoginMethodInfo(loginMethod);
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }
}
