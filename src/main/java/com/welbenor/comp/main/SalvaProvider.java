/*
 * Provider whose attachInfo is routed through the timing helper, which calls back into
 * attachInfo$___twin___ to run the superclass logic.
 */
package com.welbenor.comp.main;

import android.content.Context;
import android.content.pm.ProviderInfo;

public class SalvaProvider extends funu.SalvaProvider {
	final void attachInfo$___twin___(Context context, ProviderInfo info) {
		super.attachInfo(context, info);
	}

	@Override
	public void attachInfo(Context context, ProviderInfo info) {
		SalvaProvider$_lancet.com_renvelix_app_launcher_LaunchAop_attachInfoContentProvider(this, context, info);
	}
}
