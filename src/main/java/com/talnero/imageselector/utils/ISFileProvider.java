/*
 * A FileProvider whose attachInfo is routed through ProviderAttachTimer, so the parent's
 * attachInfo runs timed; superAttachInfo lets that helper call the parent method.
 */
package com.talnero.imageselector.utils;

import android.content.Context;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

public class ISFileProvider extends FileProvider {

    final void superAttachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
    }

    @Override
    public void attachInfo(final Context context, final ProviderInfo info) {
        ProviderAttachTimer.attachAndReport(this, context, info);
    }

}
