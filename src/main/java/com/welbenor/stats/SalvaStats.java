/*
 * Declares a Callback interface that receives a package name, plus a static field that holds one.
 */
package com.welbenor.stats;

import android.content.Context;

public class SalvaStats {

	public interface Callback {
		void onStats(String packagename);
	}
	
	private static Callback sCallback = null;
	
	public static void setCallback(Context context, Callback cb) {
	}

	public static void doCallback() {
	}


}
