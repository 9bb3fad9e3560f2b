/*
 * Opens the help entry for a tapped list row, passing its id and detail from the activity's help
 * data.
 */
package com.lenovo.anyshare.help;

import android.view.View;
import android.widget.AdapterView;

import funu.HelpData;

class HelpListItemClickListener implements AdapterView.OnItemClickListener {
    final HelpListActivity activity;

    HelpListItemClickListener(HelpListActivity helpListActivity) {
        this.activity = helpListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The row position indexes mHelpDatas directly, so that list must stay in the same order
        // as the rows shown.
        HelpData item = (HelpData) this.activity.mHelpDatas.get(i);
        FeedbackLauncher.showHelpItem(this.activity, item.id, item.detail);
    }
}
