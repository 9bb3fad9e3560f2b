/*
 * Handles a pick from a country list: the chosen entry is decoded to coordinates, written into the
 * latitude and longitude fields, set as the mock location, and then applied by a background
 * SetGpsTask.
 */
package com.renvelix.main.pc.about;

import android.widget.EditText;

import com.talnero.widget.dialog.base.ShareResultListener;

import funu.MockLocation;
import funu.TaskExecutor;

class CountrySelectListener implements ShareResultListener<Integer> {

  final ProductSettingsActivity activity;
  final String[] countries;
  final EditText latEdit;
  final EditText lngEdit;


  @Override
  public void onOk(Integer num) {
    // An index of -1 is ignored, so nothing changes.
    if (num != -1) {
      String str = countries[num];
      ProductSettingsActivity.CountryInfo dif = activity.decodeCountry(str);
      latEdit.setText(String.valueOf(dif.latitude));
      lngEdit.setText(String.valueOf(dif.longitude));
      MockLocation.set(dif.latitude, dif.longitude);
      TaskExecutor.execute(new SetGpsTask(this));
    }
  }

  CountrySelectListener(ProductSettingsActivity activity, String[] strArr, EditText num,
      EditText lng) {
    this.activity = activity;
    this.countries = strArr;
    this.latEdit = num;
    this.lngEdit = lng;
  }
}
