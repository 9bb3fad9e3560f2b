/*
 * Applies or clears the mock GPS location from the two edit fields.
 */
package com.renvelix.main.pc.about;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;

import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.location.LocationManager;

import funu.MockLocation;

class SetGpsClickListener implements View.OnClickListener {

  final ProductSettingsActivity activity;
  final EditText latEdit;
  final EditText lngEdit;


  @Override
  public void onClick(View view) {
    String latText = latEdit.getText().toString();
    String lngText = lngEdit.getText().toString();
    // Empty input clears the mock location and shows the current one
    if (TextUtils.isEmpty(latText) || TextUtils.isEmpty(lngText)) {
      MockLocation.clear();
      // Fields are refilled from the last known location only when one exists; otherwise they stay
      // as typed.
      Pair fakeLoc = LocationManager.getInstance().getLastLocation();
      if (fakeLoc != null) {
        // The pair's parts are cast to CharSequence before being written back.
        latEdit.setText((CharSequence) fakeLoc.first);
        lngEdit.setText((CharSequence) fakeLoc.second);
        return;
      }
      return;
    }
    // Both fields must parse as doubles; other text such as "abc" only shows a toast.
    double lat;
    double lng;
    try {
      // Both values are parsed before MockLocation.set, so "12.5" with "abc" leaves the mock
      // location unchanged; no range check is made, so "12.5" and "200" is applied as given.
      lat = Double.parseDouble(latText);
      lng = Double.parseDouble(lngText);
    } catch (NumberFormatException e) {
      ToastUtils.show("Invalid GPS input", 0);
      return;
    }
    MockLocation.set(lat, lng);
    ToastUtils.show("Change GPS success", 0);
  }

  SetGpsClickListener(ProductSettingsActivity activity, EditText num, EditText lng) {
    this.activity = activity;
    this.latEdit = num;
    this.lngEdit = lng;
  }
}
