/*
 * Shows a translucent, untitled dialog where the user picks a gender from a radio group and then
 * confirms or cancels. Clicks on the two buttons go to the presenter built in onPresenterCreate,
 * which also receives the dialog from onCreateDialog. The presenter can preset the choice through
 * setChooseGender, read it back through getChooseGenderId and close the dialog through
 * closeFragment. The views are looked up in onCreateView, so these accessors depend on that having
 * run first.
 */
package com.talnero.login.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import com.talnero.login.wrapper.MvpDialogFragmentWrapper;

import funu.AccountModel;
import funu.BaseView2;
import funu.ChooseGenderView;
import funu.DialogHost;
import funu.GenderPresenter;

import video.watchit.R;

public class ChooseGenderFragment extends MvpDialogFragmentWrapper<BaseView2, DialogHost> implements ChooseGenderView, View.OnClickListener {

    private RadioGroup mSexRadioGroup;

    private Button mCancelBtn;

    private Button mOkBtn;

    @Override
    public void closeFragment() {
        dismiss();
    }

    /**
     * Returns -1 when no button is checked, for example after setChooseGender has cleared the
     * group.
     */
    public int getChooseGenderId() {
        return mSexRadioGroup.getCheckedRadioButtonId();
    }

    public void initView(View view) {
        // On a null view the lookups are skipped and all three fields stay unset.
        if (view != null) {
            mSexRadioGroup = (RadioGroup) view.findViewById(R.id.amx);
            mCancelBtn = (Button) view.findViewById(R.id.al9);
            mOkBtn = (Button) view.findViewById(R.id.alb);
            mOkBtn.setOnClickListener(this);
            mCancelBtn.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.alb) {
            getPresenter().onOkClicked();
        } else if (v.getId() == R.id.al9) {
            getPresenter().onCancelClicked();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here because the style must be in place before onCreateDialog builds the dialog.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return getPresenter().setDialog(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.a5, container, false);
        initView(view);
        return view;
    }

    public void setChooseGender(String gender) {
        // Matching ignores case, so "Male" selects the male button, while null or any other string
        // clears the selection.
        if ("female".equalsIgnoreCase(gender)) {
            mSexRadioGroup.check(R.id.u3);
        } else if ("male".equalsIgnoreCase(gender)) {
            mSexRadioGroup.check(R.id.a_y);
        } else {
            mSexRadioGroup.clearCheck();
        }
    }

    @Override
    public DialogHost onPresenterCreate() {
        AccountModel chooseGenderModel = new AccountModel();
        return new GenderPresenter(this, chooseGenderModel);
    }

    @Override
    public ChooseGenderFragment getFragment() {
        return this;
    }
}
