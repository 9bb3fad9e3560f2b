package com.renvelix.main.pc.about;

import android.text.TextUtils;

import com.talnero.widget.dialog.base.ShareResultListener;

import funu.LanguageChangeNotifier;
import funu.LanguageManager;

class LanguageSelectListener implements ShareResultListener<Integer> {

  final ProductSettingsActivity activity;
  final String[] languages;


  @Override
  public void onOk(Integer num) {
    String str;
    // -1 means nothing was chosen. Empty names, or names that give no language code, leave the
    // language unchanged.
    if (num != -1) {
      String str2 = languages[num];
      if (!TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str = activity.parseLangCode(str2))) {
        activity.mSelectedLangsTv.setText("当前选择的语言:" + str2);
        LanguageManager.getInstance().setLanguage(str, false);
        // Listeners are told only after the new language is set.
        LanguageChangeNotifier.notifyChanged(true, true);
      }
    }
  }

  LanguageSelectListener(ProductSettingsActivity activity, String[] strArr) {
    this.activity = activity;
    this.languages = strArr;
  }
}
