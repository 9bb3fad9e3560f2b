package com.talnero.login.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lenovo.anyshare.country.CountryCodeItem;
import com.lenovo.anyshare.country.CountryCodeProvider;
import com.talnero.component.login.config.LoginConfig;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.login.ui.activity.CountryCodesActivity;
import com.talnero.widget.dialog.custom.CommonProgressCustomDialogFragment;

import funu.BaseUseCase;
import funu.CountryLoadTask;
import funu.ErrorMessages;
import funu.PhoneLoginView;
import funu.ServiceProvider;
import funu.VerifyCodeNavigator;
import funu.VerifyCodeTask;

import video.watchit.R;

/**
 * The number step of the phone login: the country's calling code and the number; Next has the
 * server send a code to it and opens the code step.
 */
public class PhoneLoginFragment extends BaseLoginTitleFragment implements PhoneLoginView {
    private static final int REQUEST_COUNTRY = 1001;
    private TextView mRegionView;
    private EditText mPhoneEdit;
    private CountryCodeItem mCountry;
    private CommonProgressCustomDialogFragment mLoadingDialog;
    private final ServiceProvider mServiceProvider = new ServiceProvider();

    @Override
    protected int getContentLayout() {
        return R.layout.login_phone_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleText(R.string.a5k);
        mRegionView = view.findViewById(R.id.login_phone_region);
        mPhoneEdit = view.findViewById(R.id.login_phone_number);
        mRegionView.setOnClickListener(v -> startActivityForResult(new Intent(getContext(), CountryCodesActivity.class), REQUEST_COUNTRY));
        view.findViewById(R.id.login_phone_next).setOnClickListener(v -> sendCode());
        mServiceProvider.getState().setData(new CountryLoadTask.Request2(null))
                .setCallback(new BaseUseCase.ResultCallback<CountryLoadTask.Result2>() {
                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess(CountryLoadTask.Result2 result) {
                        if (mCountry == null && getView() != null) {
                            updateRegion(result.getItem());
                        }
                    }
                }).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY && resultCode == Activity.RESULT_OK && data != null) {
            updateRegion(CountryCodeProvider.getItemByCode(getContext(), data.getStringExtra("country")));
        }
    }

    private LoginConfig getConfig() {
        return getArguments() == null ? null : (LoginConfig) getArguments().getParcelable("login_config");
    }

    private void sendCode() {
        String number = mPhoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(number) || mCountry == null) {
            return;
        }
        mCountry.mPhoneNumber = number;
        showSendCodeLoading();
        final LoginConfig config = getConfig();
        mServiceProvider.getRouter().setData(new VerifyCodeTask.VerifyCodeParams(mCountry, config))
                .setCallback(new BaseUseCase.ResultCallback<VerifyCodeTask.VerifyCodeResult>() {
                    @Override
                    public void onFailure() {
                        dismissSendCodeLoading();
                        ToastUtils.show(R.string.login_send_failed, 0);
                    }

                    @Override
                    public void onSuccess(VerifyCodeTask.VerifyCodeResult result) {
                        dismissSendCodeLoading();
                        if (getActivity() == null) {
                            return;
                        }
                        if (result.getException() != null) {
                            ErrorMessages.showErrorToast(getContext(), result.getException().error, result.getException().getMessage(), 0);
                            return;
                        }
                        new VerifyCodeNavigator(getActivity()).showVerifyCode(config, mCountry, result.getResponse(), PhoneLoginFragment.this);
                    }
                }).execute();
    }

    @Override
    public void clearPhoneNumEdit() {
        mPhoneEdit.setText("");
    }

    @Override
    public void dismissLoading() {
        dismissSendCodeLoading();
    }

    @Override
    public void dismissSendCodeLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    public void showSendCodeLoading() {
        mLoadingDialog = CommonProgressCustomDialogFragment.showProgressDialog(getActivity(), "sendCode", getString(R.string.zc));
    }

    @Override
    public void updateRegion(CountryCodeItem countryCodeItem) {
        mCountry = countryCodeItem;
        mRegionView.setText(countryCodeItem.mDisplayCountry + " " + countryCodeItem.mCode);
    }
}
