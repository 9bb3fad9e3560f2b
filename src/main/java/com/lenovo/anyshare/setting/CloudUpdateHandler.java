/*
 * Implements two update callbacks of AdInitializer. One builds a CloudUpdateCustomDialog for the
 * given UpgradeEntity, using the configured upgrade type and the installed version code, and
 * queues it through TipManager instead of showing it directly. The other opens the app market page
 * for this package with the current channel.
 */
package com.lenovo.anyshare.setting;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.ChannelUtils;
import com.talnero.core.utils.MarketUtils;
import com.talnero.core.utils.Utils;
import com.talnero.tip.TipManager;
import com.talnero.upgrade.UpgradeConfig;
import com.talnero.upgrade.UpgradeEntity;
import com.talnero.upgrade.dialog.CloudUpdateCustomDialog;

import funu.AdInitializer;

public final class CloudUpdateHandler implements AdInitializer {
    @Override
    public void showUpdateDialog(Context context, UpgradeEntity entity) {
        final CloudUpdateCustomDialog updateCustomDialog = new CloudUpdateCustomDialog(entity, UpgradeConfig.getUpgradeType(), Utils.getVersionCode(AppContext.getContext()),
                false, false, false);
        // The cast means showUpdateDialog needs a FragmentActivity context; any other context
        // throws ClassCastException.
        updateCustomDialog.setEnclosingActivity((FragmentActivity) context);
        // The tag is set before the dialog is queued, so it is already in place when TipManager
        // receives it.
        updateCustomDialog.setTag("user_request");
        TipManager.getInstance().addTip(updateCustomDialog);
    }

    @Override
    public void openMarket(Context context) {
        MarketUtils.openAppMarket(context, context.getPackageName(), ChannelUtils.getChannel(), "update_user_check", false);
    }
}
