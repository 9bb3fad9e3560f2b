/*
 * Verification-code entry screen that acts as the view for a VerifyCodePresenter. Typing a full
 * code, pressing back, resend or "cannot get code" are all forwarded to the presenter. The
 * presenter drives the screen back through the VerifyCodeView methods: resetting the input,
 * showing or dismissing the loading dialog, toggling the keyboard and popping the fragment.
 * initView reads mPresenter, so onPresenterCreate must have run before the view is created.
 */
package com.talnero.login.ui.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talnero.core.utils.ui.KeyboardUtils;
import com.talnero.login.ui.view.VerifyCodeEditText;
import com.talnero.widget.dialog.custom.CommonProgressCustomDialogFragment;

import funu.BasePresenter;
import funu.ContextHolder;
import funu.CountdownHolder;
import funu.ServiceProvider;
import funu.VerifyCodePresenter;
import funu.VerifyCodeView;

import video.watchit.R;

public class VerifyCodeEditFragment extends BaseLoginTitleFragment implements VerifyCodeEditText.OnCompleteListener, View.OnClickListener, VerifyCodeView {
    private TextView mSendNumberTv;
    private TextView mCannotGetCodeTv;
    private VerifyCodeEditText mVerifyCodeEditText;
    private Button mResendBtn;
    private VerifyCodePresenter mPresenter;
    private CommonProgressCustomDialogFragment mLoadingDialog;

    @Override
    public BasePresenter onPresenterCreate() {
        // The presenter receives this fragment as its view, plus a ContextHolder wrapping the host
        // activity. It is kept in mPresenter because every handler below calls it.
        ServiceProvider serviceProvider = new ServiceProvider();
        ContextHolder contextHolder = new ContextHolder(getActivity());
        mPresenter = new VerifyCodePresenter(this, serviceProvider, contextHolder);
        return mPresenter;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ob;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    protected void onLeftButtonClick() {
        mPresenter.onBackClick();
    }

    @Override
    public void onComplete(String inputValue) {
        mPresenter.verifyCode(inputValue);
    }

    @Override
    public void onClick(View v) {
        // Both clickable views register this fragment in initView, so the clicked view's id picks
        // the presenter action.
        if (v.getId() == R.id.ay8) {
            mPresenter.onCannotGetCodeClick();
        } else if (v.getId() == R.id.amj) {
            mPresenter.onResendClick();
        }
    }

    @Override
    public VerifyCodeEditText getVerifyCodeEditText() {
        return mVerifyCodeEditText;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void resetVerifyCodeEditText() {
        // The input is cleared and re-enabled before the keyboard is requested, so the user types
        // into an empty, editable field.
        mVerifyCodeEditText.clearInput();
        mVerifyCodeEditText.setEnabled(true);
        // postDelayed runs showSoftKeyBoard on the UI thread 500 ms later, against whichever cell
        // getFocusEditText then reports.
        mVerifyCodeEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyBoard();
            }
        }, 500);
    }

    @Override
    public Button getResendButton() {
        return mResendBtn;
    }

    @Override
    public TextView getCannotGetCodeTv() {
        return mCannotGetCodeTv;
    }

    @Override
    public void hideSoftKeyBoard() {
        EditText focusEditText = mVerifyCodeEditText.getFocusEditText();
        // getFocusEditText may return null, in which case no keyboard call is made.
        if (focusEditText != null) {
            KeyboardUtils.hideSoftKeyboard(getActivity(), focusEditText);
        }
    }

    @Override
    public void closeFragment() {
        // Pops the most recent entry on the activity's fragment back stack, and needs the fragment
        // to still be attached so getActivity is non-null.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public void initView(View containsView) {
        mSendNumberTv = containsView.findViewById(R.id.b0b);
        mVerifyCodeEditText = (VerifyCodeEditText) containsView.findViewById(R.id.b1h);
        mVerifyCodeEditText.setInputCompleteListener(this);
        mCannotGetCodeTv = containsView.findViewById(R.id.ay8);
        mResendBtn = containsView.findViewById(R.id.amj);

        // The presenter is initialised before the tips text and listeners are set up, because
        // initTipsView and the countdown logic read presenter state.
        mPresenter.initState(false);
        initTipsView();
        mResendBtn.setOnClickListener(this);
        mCannotGetCodeTv.setOnClickListener(this);
        resetVerifyCodeEditText();
        // The number of code cells comes from the auth config, so the code is complete once that
        // many digits are entered.
        mVerifyCodeEditText.setCodeCount(mPresenter.getAuthConfig().getAuthCodeLen());
        // Remaining countdown time is converted from milliseconds to whole seconds. For example,
        // 45,500 ms becomes 45; zero or negative means no countdown is running.
        long countdownCircle = CountdownHolder.getRemainingTime() / 1000;
        // With no countdown running, the button shows the full interval instead, for example 60
        // when getIntervalTime returns 60.
        long countNum = countdownCircle > 0 ? countdownCircle : mPresenter.getAuthConfig().getIntervalTime();
        mResendBtn.setText(getString(R.string.zk, countNum));
        // The countdown resumes only when time remains and at most the interval minus 30 seconds
        // is left. With an interval of 60, a remaining 30 resumes but 45 does not.
        if (countdownCircle > 0 && countdownCircle <= mPresenter.getAuthConfig().getIntervalTime() - 30) {
            mPresenter.resumeCountdown();
        }

        setTitleText(R.string.db);
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showLoginLoading() {
        // The dialog is kept so dismissLoading can close it; a null field means nothing was shown
        // and dismissLoading does nothing.
        mLoadingDialog = CommonProgressCustomDialogFragment.
                showProgressDialog(getActivity(), "sendCode", getString(R.string.zc));
    }

    public void showSoftKeyBoard() {
        EditText focusEditText = mVerifyCodeEditText.getFocusEditText();
        if (focusEditText != null) {
            KeyboardUtils.showSoftKeyboard(getActivity(), focusEditText);
        }
    }

    private void hideTitleBar() {
        View contentView = getContentView();
        FrameLayout.LayoutParams layoutParams = ((FrameLayout.LayoutParams) contentView.getLayoutParams());
        layoutParams.topMargin = 0;
        contentView.setLayoutParams(layoutParams);
        getTitleBarView().setVisibility(View.GONE);
    }

    private void initTipsView() {
        // The phone text is the country code and number joined by one space.
        String phone = String.format("%s %s", mPresenter.getLoginPresentContext().mCode, mPresenter.getLoginPresentContext().mPhoneNumber);
        String tips = getString(R.string.yj, phone);
        SpannableString spannableString = new SpannableString(tips);
        int end = tips.length();
        // The highlight start is counted back from the end of the string, so it covers exactly the
        // number only when the formatted tip ends with it. For example, a 40-char tip with a
        // 14-char phone gives start 26.
        int start = end - phone.length();
        int spanColor = getResources().getColor(R.color.n4);
        spannableString.setSpan(new ForegroundColorSpan(spanColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSendNumberTv.setText(spannableString);
    }

    private void setUnderlineTextView(TextView textView, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        textView.setText(content);
        textView.setOnClickListener(this);
    }
}
