/*
 * Opens the mini video detail screen for the id typed into the activity's b1e field, tagging the
 * request with portal_from "mock_test".
 */
package com.renvelix.main.pc.about;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talnero.core.utils.ui.ToastUtils;

import funu.NavigationManager;
import funu.NavigationRequest;

import video.watchit.R;

class OpenVideoDetailClickListener implements View.OnClickListener {

  final ProductSettingsActivity activity;


  @Override
  public void onClick(View view) {
    String videoId = ((EditText) activity.findViewById(R.id.b1e)).getText().toString();
    // Only an empty id is rejected; text such as a single space passes and is sent as the content
    // id.
    if (TextUtils.isEmpty(videoId)) {
      ToastUtils.show("Video item id is invalid!", 0);
      return;
    }
    NavigationRequest navigate = NavigationManager.getInstance().build("/online/activity/minivideodetail");
    navigate.putString("portal_from","mock_test");
    navigate.putString("content_id",videoId);
    navigate.launch(activity);
  }

  OpenVideoDetailClickListener(ProductSettingsActivity activity) {
    this.activity = activity;
  }
}
