/*
 * Shows a translucent, untitled dialog holding a grid for choosing an age stage, with OK and
 * Cancel buttons. Clicks on the two buttons go to the presenter, a SingleChoiceAdapter built with
 * this view and a new AccountModel. That presenter also receives the dialog from onCreateDialog
 * and can reach the grid through getAgeView. The views are looked up in onCreateView, so
 * getAgeView returns null before that runs.
 */
package com.talnero.login.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.talnero.login.ui.view.NestedGridView;
import com.talnero.login.wrapper.MvpDialogFragmentWrapper;

import funu.AccountModel;
import funu.AgeStageView;
import funu.BaseView2;
import funu.DialogHost;
import funu.SingleChoiceAdapter;

import video.watchit.R;

public class SelectAgeStageFragment extends MvpDialogFragmentWrapper<BaseView2, DialogHost> implements AgeStageView, View.OnClickListener {

    private Button mCancelBtn;

    private NestedGridView mGridView;

    private Button mOkBtn;

    @Override
    public void closeFragment() {
        dismiss();
    }

    public NestedGridView getAgeView() {
        return mGridView;
    }

    public void initView(View view) {
        // With a null view the fields stay null and no click listeners are attached.
        if (view != null) {
            mCancelBtn = (Button) view.findViewById(R.id.al9);
            mGridView = (NestedGridView) view.findViewById(R.id.cn);
            mCancelBtn.setOnClickListener(this);
            mOkBtn = (Button) view.findViewById(R.id.alb);
            mOkBtn.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than these two buttons is ignored.
        if (v.getId() == R.id.alb) {
            getPresenter().onOkClicked();
        } else if (v.getId() == R.id.al9) {
            getPresenter().onCancelClicked();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The framework shows whatever the presenter returns, which is not necessarily the dialog
        // the superclass built.
        return getPresenter().setDialog(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.ak, container, false);
        initView(view);
        return view;
    }

    @Override
    public DialogHost onPresenterCreate() {
        AccountModel mObjectModel = new AccountModel();
        return new SingleChoiceAdapter(this, mObjectModel);
    }

    @Override
    public SelectAgeStageFragment getFragment() {
        return this;
    }
}
