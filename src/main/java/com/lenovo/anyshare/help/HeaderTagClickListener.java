/*
 * Opens a help detail page for the clicked view, using the view's tag as the detail key.
 */
package com.lenovo.anyshare.help;

import android.text.TextUtils;
import android.view.View;

class HeaderTagClickListener implements View.OnClickListener {
    final HelpHeaderView header;

    HeaderTagClickListener(HelpHeaderView helpHeaderView) {
        this.header = helpHeaderView;
    }

    @Override
    public void onClick(View view) {
        // A tag that is not a String throws ClassCastException here.
        String str = (String) view.getTag();
        // Null or empty tags do nothing.
        if (!TextUtils.isEmpty(str)) {
            FeedbackLauncher.showHelpDetail(this.header.context, str);
        }
    }
}
