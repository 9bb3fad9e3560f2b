/*
 * Keeps the settings screen's edit box within activity.maxCount characters, updates the "n / max"
 * counter label, and enables the right-hand button with its active color only while the trimmed
 * text is non-empty. It reads and writes the owning UserItemSettingActivity's tvEdit, tvCount and
 * maxCount directly, so those must be set before any text change arrives.
 */
package com.talnero.login.setting;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import video.watchit.R;

class MaxCountTextWatcher implements TextWatcher {
    final UserItemSettingActivity activity;

    MaxCountTextWatcher(UserItemSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The trimmed copy only decides empty versus non-empty; the length checks below use the
        // untrimmed Editable, so text of only spaces takes the else branch and shows "0 / max".
        String signatureStr = s.toString().trim();
        StringBuilder builder = new StringBuilder();
        if (signatureStr.length() > 0) {
            activity.getRightButton().setEnabled(true);
            activity.getRightButton().setTextColor(ContextCompat.getColor(activity.getBaseContext(), R.color.h7));
            // Example with maxCount 20 and a 25-character paste: the first 20 characters are kept,
            // the cursor goes to 20 and the label reads "20 / 20". If this watcher is attached to
            // tvEdit, the setText call re-enters afterTextChanged with exactly 20 characters,
            // which takes the else branch and ends there.
            if (s.length() > activity.maxCount) {
                // Truncate to the limit and keep the cursor at the end
                activity.tvEdit.setText(s.subSequence(0, activity.maxCount));
                Selection.setSelection(activity.tvEdit.getText(), activity.maxCount);
                activity.tvCount.setText(builder.append(activity.maxCount).append(" / ").append(activity.maxCount).toString());
            } else {
                activity.tvCount.setText(builder.append(s.length()).append(" / ").append(activity.maxCount).toString());
            }
        } else {
            activity.tvCount.setText(builder.append("0").append(" / ").append(activity.maxCount).toString());
            activity.getRightButton().setTextColor(ContextCompat.getColor(activity.getBaseContext(), R.color.e8));
            activity.getRightButton().setEnabled(false);
        }
    }
}
