/*
 * A full-screen, cancelable dialog fragment that shows the phone number being verified and two
 * lines of text, each ending in a tappable link. Callers build it with newInstance, whose
 * arguments onCreate reads, and register a CheckDialogListener before the user taps. The cancel
 * button and the shared CheckLinkSpan read the package-visible mListener, report their event and
 * dismiss the dialog; onCancel clears the listener.
 */
package com.talnero.login.ui.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.talnero.widget.dialog.base.BaseActionDialogFragment;

import video.watchit.R;

public class VerifyCodeCheckCustomDialog extends BaseActionDialogFragment {
    private String mCountryCode;
    private String mPhoneNumber;
    /**
     * One span instance is attached to both link lines, and CheckLinkSpan tells them apart by the
     * tapped TextView's id.
     */
    private ClickableSpan clickableSpan = new CheckLinkSpan(this);
    /**
     * Package-visible so that CancelClickListener and CheckLinkSpan can read it; when it is null,
     * taps only dismiss the dialog.
     */
    CheckDialogListener mListener;

    @Override
    public void onCancel() {
        super.onCancel();
        mListener = null;
    }

    /**
     * Requires the arguments set by newInstance; a dialog created without them has a null bundle
     * here and throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mCountryCode = bundle.getString("country_code");
        mPhoneNumber = bundle.getString("phone_number");
        int style = STYLE_NO_TITLE;
        int theme = android.R.style.Theme_Translucent;
        setStyle(style, theme);
    }

    /**
     * Adds the full-screen and keep-screen-on flags to the window, and lets the back key or an
     * outside touch cancel the dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        attributes.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        dialog.getWindow().setAttributes(attributes);

        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mContainerView = inflater.inflate(R.layout.an, container, false);
        initView(mContainerView);
        return mContainerView;
    }


    private void initView(View contentView) {
        TextView mPhoneTextView = (TextView) contentView.findViewById(R.id.aye);
        TextView mCheck1 = (TextView) contentView.findViewById(R.id.ayd);
        TextView mCheck2 = (TextView) contentView.findViewById(R.id.az2);
        View mCancelButton = contentView.findViewById(R.id.a36);
        mCancelButton.setOnClickListener(new CancelClickListener(this));
        // Example: country code "+44" and number "7000" give "+44 7000", which is inserted into
        // string yi.
        String phoneNumber = String.format("%s %s", mCountryCode, mPhoneNumber);
        mPhoneTextView.setText(getString(R.string.yi, phoneNumber));

        String temStr = getString(R.string.lw);
        String checkText = String.format("%s %s", getString(R.string.yg), temStr);
        SpannableString spannableString = new SpannableString(checkText);
        // The span runs from the last occurrence of the link text to the end, which is always the
        // trailing copy because checkText ends with it. With a 4-character prefix and a
        // 5-character link, checkText has 10 characters and the span covers offsets 5 to 10.
        spannableString.setSpan(clickableSpan, checkText.lastIndexOf(temStr), checkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCheck1.setText(spannableString);
        mCheck1.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what delivers taps to the span; the transparent highlight hides
        // the selection color on a tap.
        mCheck1.setMovementMethod(LinkMovementMethod.getInstance());

        temStr = getString(R.string.ly);
        checkText = String.format("%s %s", getString(R.string.yf), temStr);
        SpannableString spannableString2 = new SpannableString(checkText);
        spannableString2.setSpan(clickableSpan, checkText.lastIndexOf(temStr), checkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCheck2.setText(spannableString2);
        mCheck2.setHighlightColor(Color.TRANSPARENT);
        mCheck2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Keeps both values in the arguments bundle, which the fragment keeps when it is recreated, so
     * onCreate can read them.
     */
    public static VerifyCodeCheckCustomDialog newInstance(String countryCode, String phoneNumber) {
        VerifyCodeCheckCustomDialog dialog = new VerifyCodeCheckCustomDialog();
        Bundle bundle = new Bundle();
        bundle.putString("country_code", countryCode);
        bundle.putString("phone_number", phoneNumber);
        dialog.setArguments(bundle);
        return dialog;
    }

    public interface CheckDialogListener {
        void onCancel();

        void onFirstLinkClick();

        void onSecondLinkClick();
    }

    public void setOnCheckClickListener(CheckDialogListener listener) {
        mListener = listener;
    }
}
