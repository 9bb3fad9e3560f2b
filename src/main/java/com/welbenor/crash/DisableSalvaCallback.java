/*
 * Crash listener that logs a trace and then disables salva through SalvaCrashProtect, using the
 * context captured at construction.
 */
package com.welbenor.crash;

import android.content.Context;

import funu.SalvaLog;

final class DisableSalvaCallback implements CrashHandler.CrashListener {
	
	final Context context;
	
	DisableSalvaCallback(Context context) {
		this.context = context;
	}
	
	@Override
	public final void onCrash() {
		SalvaLog.trace();
		SalvaCrashProtect.disableSalva(context);
	}
}
