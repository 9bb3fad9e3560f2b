/*
 * Stores the debug logger switch under "KEY_DEBUG_LOGGER" and asks the PlayerManager to refresh
 * its debug logger.
 */
package com.renvelix.main.pc.about;

import android.widget.CompoundButton;

import com.calvetix.player.PlayerManager;
import com.talnero.core.Logger;

import funu.Prefs;

class DebugLoggerToggleListener implements CompoundButton.OnCheckedChangeListener {

  final ProductSettingsActivity activity;

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    // The log level is only changed when switching on; switching off keeps the current level.
    if (z) {
      Logger.setLevel(2);
    }
    Prefs.putBoolean("KEY_DEBUG_LOGGER",z);
    PlayerManager.getInstance().refreshDebugLogger();
  }

  DebugLoggerToggleListener(ProductSettingsActivity activity) {
    this.activity = activity;
  }
}
