/*
 * Applies a language picked from a list: the entry is mapped to a code by the activity, shown in
 * mSelectedLangsTv, set on LanguageManager and announced through LanguageChangeNotifier.
 */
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
    String langCode;
    if (num != -1) {
      String language = languages[num];
      // Nothing happens for index -1, an empty entry, or an entry whose parsed code is empty.
      if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(langCode = activity.parseLangCode(language))) {
        activity.mSelectedLangsTv.setText("当前选择的语言:" + language);
        LanguageManager.getInstance().setLanguage(langCode, false);
        LanguageChangeNotifier.notifyChanged(true, true);
      }
    }
  }

  LanguageSelectListener(ProductSettingsActivity activity, String[] strArr) {
    this.activity = activity;
    this.languages = strArr;
  }
}
