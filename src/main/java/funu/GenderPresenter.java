/*
 * Presenter for the choose-gender dialog fragment. When the view is created it seeds the
 * fragment's selection from its "gender" argument. OK and Cancel both close the fragment and hand
 * a gender string to the presenter of the hosting account-settings activity. OK sends the current
 * selection and also reports it to GameNavigator, while Cancel sends the value loaded from the
 * arguments.
 */
package funu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.talnero.login.ui.activity.BaseAccountSettingActivity;
import com.talnero.login.ui.fragment.ChooseGenderFragment;

public class GenderPresenter
extends BasePresenter<BaseView2, AccountModel, BaseNavigator>
implements DialogHost {
    private String gender;
    ChooseGenderFragment mView;

    public GenderPresenter(ChooseGenderView chooseGenderView, AccountModel accountModel) {
        super(chooseGenderView, accountModel);
        // The view is expected to be a ChooseGenderFragment; any other ChooseGenderView fails this
        // cast during construction.
        this.mView = (ChooseGenderFragment)chooseGenderView;
    }

    @Override
    public void onOkClicked() {
        String selectedGender = this.genderFromViewId(this.mView.getChooseGenderId());
        this.mView.closeFragment();
        ((AccountPresenter)((BaseAccountSettingActivity)this.mView.getActivity()).getPresenter()).setGender(selectedGender);
        GameNavigator.onGenderSelected(selectedGender);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
    }

    @Override
    public void onAttach(Context context) {
    }

    @Override
    public void onCreate(Bundle bundle) {
    }

    @Override
    public void onDestroy() {
        this.gender = "";
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Bundle arguments = this.mView.getArguments();
        if (arguments != null) {
            this.gender = arguments.getString("gender");
            // A missing key gives null, which becomes "". When there is no arguments bundle at
            // all, the field keeps its previous value.
            if (this.gender == null) {
                this.gender = "";
            }
        }
        this.mView.setChooseGender(this.gender);
    }

    @Override
    public Dialog setDialog(Dialog dialog) {
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // 1024 is FLAG_FULLSCREEN and 128 is FLAG_KEEP_SCREEN_ON; they are OR-ed in so flags that
        // are already set stay set.
        layoutParams.flags |= 1024;
        layoutParams.flags |= 128;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setOnKeyListener(new BackKeyListener2(this));
        return dialog;
    }

    private String genderFromViewId(int viewId) {
        // Any id other than these two options maps to the empty string.
        return viewId == video.watchit.R.id.u3 ? "female" : viewId == video.watchit.R.id.a_y ? "male" : "";
    }

    @Override
    public void onCancelClicked() {
        // Unlike onOkClicked, this passes back the gender loaded from the arguments, not the
        // current selection.
        this.mView.closeFragment();
        ((AccountPresenter)((BaseAccountSettingActivity)this.mView.getActivity()).getPresenter()).setGender(this.gender);
    }
}
