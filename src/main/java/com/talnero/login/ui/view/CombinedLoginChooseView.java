/*
 * Builds up to three login options, one rectangle item and two circle items, plus optional
 * clickable terms text. setData stores the config, records the start time, fetches the method
 * names, clears old children and rebuilds through initItems. selectLoginMethod hands a method to
 * the base-class loginListener when one is set, and otherwise calls startLogin. startLogin
 * launches the login activity with the chosen method and reports how long the options were shown.
 * startLogin and reportLoginMethod read loginConfig and startTime, so setData must run first.
 */
package com.talnero.login.ui.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talnero.component.login.config.LoginConfig;

import funu.GameNavigator;
import funu.LoginMethodProvider;
import funu.NavigationManager;
import funu.NavigationRequest;
import funu.PveStatsBuilder;
import funu.StatsReporter;

import video.watchit.R;

/**
 * 合并的登录选项
 */
public class CombinedLoginChooseView extends LoginChooseView {
    private int layoutId = R.layout.fv;
    private LoginConfig loginConfig;
    private String[] loginMethods;
    private long startTime;
    /**
     * A value of -1 means the items keep their own default layouts; initItems applies only
     * positive ids.
     */
    private int rectLayoutId = -1;
    private int circleLayoutId = -1;

    public CombinedLoginChooseView(Context context) {
        super(context);
    }

    public CombinedLoginChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedLoginChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initItems() {
        // setData calls removeAllViews first, so repeated setData calls leave only one inflated
        // copy.
        View rootView = LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        RectangleLoginChooseItemView firstItem = rootView.findViewById(R.id.aly);
        CircleLoginChooseItemView secondItem = rootView.findViewById(R.id.j3);
        CircleLoginChooseItemView thirdItem = rootView.findViewById(R.id.j4);
        // Layout ids are applied before any bindLoginMethod call, because binding is the step that
        // inflates them.
        if (rectLayoutId > 0) {
            firstItem.setLayoutId(rectLayoutId);
        }
        if (circleLayoutId > 0) {
            secondItem.setLayoutId(circleLayoutId);
            thirdItem.setLayoutId(circleLayoutId);
        }
        if (loginMethods != null) {
            // The array index picks the slot: 0 is the rectangle item, 1 and 2 are the circles,
            // and entries past index 2 are ignored. Empty entries leave their slot unbound. For
            // example, ["phone","","facebook"] fills the rectangle and the third item only.
            for (int i = 0; i < loginMethods.length; i++) {
                if (TextUtils.isEmpty(loginMethods[i])) {
                    continue;
                }
                String loginMethodItem = loginMethods[i];
                switch (i) {
                    case 0:
                        firstItem.bindLoginMethod(loginMethodItem);
                        firstItem.setOnClickListener(new OptionClickListener(this, loginMethodItem));
                        break;
                    case 1:
                        secondItem.bindLoginMethod(loginMethodItem);
                        secondItem.setOnClickListener(new SecondOptionClickListener(this, loginMethodItem));
                        break;
                    case 2:
                        thirdItem.bindLoginMethod(loginMethodItem);
                        thirdItem.setOnClickListener(new ThirdOptionClickListener(this, loginMethodItem));
                        break;
                }
            }
        }
        // loginConfig must be non-null here; setData assigns it before calling initItems.
        if (loginConfig.isShowAgreement()) {
            TextView termView = findViewById(R.id.cp);
            termView.setVisibility(View.VISIBLE);
            setupTermsSpan(termView);
        }
    }

    public void setData(LoginConfig config) {
        loginConfig = config;
        // Read later by reportLoginMethod to compute elapsed seconds.
        startTime = System.currentTimeMillis();
        loginMethods = LoginMethodProvider.getMethods(getContext().getApplicationContext()).toArray(new String[0]);
        removeAllViews();
        initItems();
    }

    private void setupTermsSpan(TextView textView) {
        String termsStr = "By logging in,you agree to our Terms of Service and Privacy Policy";
        SpannableString spannableString = new SpannableString(termsStr);
        AgreementLinkSpan agreementLinkSpan = new AgreementLinkSpan(CombinedLoginChooseView.this);
        // The spans are placed by finding each phrase in the fixed sentence, and each span's
        // length equals its phrase length.
        int agreementStrIndex = termsStr.indexOf("Terms of Service");
        spannableString.setSpan(agreementLinkSpan, agreementStrIndex, agreementStrIndex + "Terms of Service".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        PolicyLinkSpan policyLinkSpan = new PolicyLinkSpan(CombinedLoginChooseView.this);
        int policyStrIndex = termsStr.indexOf("Privacy Policy");
        spannableString.setSpan(policyLinkSpan, policyStrIndex, policyStrIndex + "Privacy Policy".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what lets the clickable spans receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    private void selectLoginMethod(String loginMethod) {
        if (TextUtils.isEmpty(loginMethod)) {
            return;
        }
        // With a listener set, only the three known names trigger a callback and any other name
        // does nothing. Without a listener, the login screen is opened directly.
        if (loginListener != null) {
            switch (loginMethod) {
                case "phone":
                    loginListener.onPhoneLogin();
                    break;
                case "google":
                    loginListener.onGoogleLogin();
                    break;
                case "facebook":
                    loginListener.onFacebookLogin();
                    break;
            }
        } else {
            startLogin(loginMethod);
        }
    }

    void startLogin(String loginMethod) {
        if (TextUtils.isEmpty(loginMethod)) {
            return;
        }
        // The builder is seeded from the current config, so only the login method differs in what
        // is passed on.
        LoginConfig.Builder configBuilder = new LoginConfig.Builder(loginConfig);
        configBuilder.setLoginMethod(loginMethod);
        NavigationRequest loginUIRequest = NavigationManager.getInstance().build("/login/activity/login");
        loginUIRequest.putParcelable("login_config", configBuilder.build());
        loginUIRequest.launch(getContext());
        // Reporting happens after launch, so the elapsed time includes the launch call.
        reportLoginMethod(loginMethod);
    }

    private void reportLoginMethod(String loginMethod) {
        PveStatsBuilder statsBuilder = PveStatsBuilder.create();
        // The page path is built from the same two fixed segments for every method; only contentId
        // varies.
        statsBuilder.append("/LoginPhone");
        String contentId = "/FacebookLogin";
        statsBuilder.append("/FacebookLogin");
        // phone gives /PhoneLogin and google gives /GoogleLogin. facebook keeps the /FacebookLogin
        // default, while other or empty names report a null contentId.
        if (!TextUtils.isEmpty(loginMethod)) {
            switch (loginMethod) {
                case "phone":
                    contentId = "/PhoneLogin";
                    break;
                case "google":
                    contentId = "/GoogleLogin";
                    break;
                case "facebook":
                    break;
                default:
                    contentId = null;
                    break;
            }
        } else {
            contentId = null;
        }

        // Elapsed time is in whole seconds since setData. For example, a click 12,800 ms later
        // reports 12.
        StatsReporter.reportLoginUITime(statsBuilder.build(), null, contentId, GameNavigator.buildExtras(loginConfig.getPortal(), loginConfig.getSource(), (System.currentTimeMillis() - startTime) / 1000));
    }

}
