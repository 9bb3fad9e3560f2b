/*
 * Monitor provider whose attachInfo is redirected through Lion$_lancet for timing;
 * attachInfo$___twin___ reaches the superclass implementation.
 */
package com.welbenor.comp.monitor;

import android.content.Context;
import android.content.pm.ProviderInfo;

import funu.MonitorContentProvider;

public class Lion extends MonitorContentProvider {
	final void attachInfo$___twin___(Context context, ProviderInfo info) {
		super.attachInfo(context, info);
	}

	@Override
	public void attachInfo(Context context, ProviderInfo info) {
		Lion$_lancet.com_renvelix_app_launcher_LaunchAop_attachInfoContentProvider(this, context, info);
	}
}
