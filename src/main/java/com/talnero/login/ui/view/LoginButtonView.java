/*
 * A login-provider button that inflates a compact or a full layout and is then restyled for one
 * provider. The compact flag, title visibility and icon size take effect only during construction,
 * because initViews reads them once. Call setLoginType after construction to fill in the icon,
 * text and arrow, and call it again to switch provider or login state.
 */
package com.talnero.login.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import video.watchit.R;

public class LoginButtonView extends LinearLayout {
    View backgroundView;
    TextView titleView;
    ImageView iconView;
    ImageView arrowView;

    /**
     * These defaults apply to the two-argument constructor: the title is shown and the icon size
     * is 0, which keeps the layout's own icon size.
     */
    private boolean compact = false;
    private boolean showTitle = true;
    private int iconSize = 0;

    public LoginButtonView(Context context, boolean compact) {
        super(context);
        this.compact = compact;
        initViews(context);
    }

    public LoginButtonView(Context context, boolean compact, boolean showTitle, int iconSize){
        super(context);
        this.compact = compact;
        this.showTitle = showTitle;
        this.iconSize = iconSize;
        initViews(context);
    }

    /**
     * Layout py is used when compact and pz otherwise. Resizing happens only on the pz path, and
     * there the icon's parent must be a RelativeLayout or the cast throws ClassCastException.
     * Example: iconSize 48 sets the icon's width and height to 48 pixels.
     */
    private void initViews(Context context) {
        View root;
        if (compact) {
            root = LayoutInflater.from(context).inflate(R.layout.py, this, true);
        } else {
            root = LayoutInflater.from(context).inflate(R.layout.pz, this, true);

            iconView = root.findViewById(R.id.a41);
            if(iconSize > 0){
                // Support resize icon view

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
                params.height = iconSize;
                params.width = iconSize;
                iconView.setLayoutParams(params);

            }
        }

        // Both layouts share these lookups, so each must contain ti, azm, a41 and a3n; the later
        // code uses them without null checks.
        backgroundView = root.findViewById(R.id.ti);
        titleView = (TextView) root.findViewById(R.id.azm);
        iconView = (ImageView) root.findViewById(R.id.a41);

        // Hiding only sets GONE; setLoginType still writes text into the hidden title.
        if(!showTitle){
            titleView.setVisibility(View.GONE);
        }

        arrowView = root.findViewById(R.id.a3n);
    }

    /**
     * Compact buttons ignore isLoggedIn and accountName and set the background and text color.
     * Full buttons keep the inflated background and color, and only they show the arrow, when
     * logged in. Example: ("google", true, "x") on a full button shows icon a9z, text dh and the
     * arrow, and never uses "x". An unknown type changes nothing, and a null type throws
     * NullPointerException from the string switch.
     */
    public void setLoginType(String type, boolean isLoggedIn, String accountName) {
        switch (type) {
            case "phone":
                if (compact) {
                    backgroundView.setBackgroundResource(R.drawable.uv);
                    titleView.setTextColor(getResources().getColor(R.color.hr));
                    iconView.setImageResource(R.drawable.a_1);
                    titleView.setText(getContext().getString(R.string.a5k));
                    arrowView.setVisibility(View.GONE);
                } else {
                    if (isLoggedIn) {
                        iconView.setImageResource(R.drawable.a_3);
                        // Only the phone entry shows the caller's account name; google and
                        // facebook show the fixed string dh instead.
                        titleView.setText(accountName);
                        arrowView.setVisibility(View.VISIBLE);
                    } else {
                        iconView.setImageResource(R.drawable.a_2);
                        titleView.setText(getContext().getString(R.string.a5k));
                        arrowView.setVisibility(View.GONE);
                    }
                }
                break;
            case "google":
                if (compact) {
                    backgroundView.setBackgroundResource(R.drawable.uu);
                    titleView.setTextColor(getResources().getColor(R.color.hq));
                    iconView.setImageResource(R.drawable.a9x);
                    titleView.setText(getContext().getString(R.string.ry));
                    arrowView.setVisibility(View.GONE);
                } else {
                    if (isLoggedIn) {
                        iconView.setImageResource(R.drawable.a9z);
                        titleView.setText(getContext().getString(R.string.dh));
                        arrowView.setVisibility(View.VISIBLE);
                    } else {
                        iconView.setImageResource(R.drawable.a9y);
                        titleView.setText(getContext().getString(R.string.ry));
                        arrowView.setVisibility(View.GONE);
                    }
                }
                break;
            case "facebook":
                if (compact) {
                    backgroundView.setBackgroundResource(R.drawable.ut);
                    titleView.setTextColor(getResources().getColor(R.color.hr));
                    iconView.setImageResource(R.drawable.a9u);
                    titleView.setText(getContext().getString(R.string.q2));
                    arrowView.setVisibility(View.GONE);
                } else {
                    if (isLoggedIn) {
                        iconView.setImageResource(R.drawable.a9w);
                        titleView.setText(getContext().getString(R.string.dh));
                        arrowView.setVisibility(View.VISIBLE);
                    } else {
                        iconView.setImageResource(R.drawable.a9v);
                        titleView.setText(getContext().getString(R.string.q2));
                        arrowView.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }
}
