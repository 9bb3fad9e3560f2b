package com.talnero.widget.dialog.custom;

import android.content.Context;

import com.talnero.widget.dialog.base.DialogOkListener;
import com.talnero.widget.dialog.confirm.ConfirmDialogFragment;

import funu.NetworkUtils;

import video.watchit.R;

/**
 * Asks the user, when there is no connection, to turn the network on; its button opens the
 * system's network settings.
 */
public class NetworkOpeningCustomDialog {

    public static void showDialog(final Context context) {
        ConfirmDialogFragment.builder()
                .setTitle(context.getString(R.string.network_opening_title))
                .setMessage(context.getString(R.string.network_opening_message))
                .setOkButton(context.getString(R.string.network_opening_settings))
                .setOnOkListener(new OpenSettings(context))
                .show(context, "network_opening");
    }

    private static final class OpenSettings implements DialogOkListener {
        private final Context context;

        OpenSettings(Context context) {
            this.context = context;
        }

        @Override
        public void onOK() {
            NetworkUtils.openNetworkSettings(context);
        }
    }
}
