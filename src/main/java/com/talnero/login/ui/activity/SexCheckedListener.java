/*
 * Records the gender chosen in the radio group into the activity's mCheckGender field, and may
 * enable the OK button.
 */
package com.talnero.login.ui.activity;

import android.text.TextUtils;
import android.widget.RadioGroup;

import video.watchit.R;

class SexCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final FunuAccountSettingsActivity activity;

    SexCheckedListener(FunuAccountSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Outside the completion flow, changing gender enables OK only when a nickname is already
        // entered. Any checked ID other than the two known buttons leaves mCheckGender unchanged.
        if (!activity.isInformationCompleteAction() && !TextUtils.isEmpty(activity.mNickNameEditText.getText())) {
            activity.mOkButtonLayout.setEnabled(true);
        }

        if (checkedId == R.id.a_y) {
            activity.mCheckGender = "male";
        } else if (checkedId == R.id.u3) {
            activity.mCheckGender = "female";
        }
    }
}
