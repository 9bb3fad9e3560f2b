/*
 * Installs CrashHandler with a listener that, on a provider-install failure, stores an isProtect
 * flag in the SalvaProtect preferences and turns salva off via SalvaConfig. isProtect reads that
 * flag back, and onCrash applies the same check directly without the handler.
 */
package com.welbenor.crash;

import android.content.Context;
import android.content.SharedPreferences;

import com.welbenor.SalvaConfig;

import funu.SalvaLog;

public class SalvaCrashProtect {
    /**
     * Sets the protect flag and disables salva.
     */
    static void disableSalva(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("SalvaProtect", Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is stored before control returns to the crash
        // handler.
        preferences.edit().putBoolean("isProtect", true).commit();
        SalvaConfig.setSalvaEnabled(context, false);
    }

    public static boolean isProtect(Context context){
        SharedPreferences preferences = context.getSharedPreferences("SalvaProtect", Context.MODE_PRIVATE);
        // Defaults to false when nothing has been stored yet.
        boolean isProtect = preferences.getBoolean("isProtect", false);
        SalvaLog.trace();
        return isProtect;
    }

    public static void onCrash(Context context, Thread thread, Throwable ex) {
        CrashHandler.getInstance();
        if(CrashHandler.isProviderInstallFailure(ex)){
            disableSalva(context);
        }
    }

    public static void startDetectCrash(Context context) {
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.context = context;
        crashHandler.listener = new DisableSalvaCallback(context);
        // Saves the current default before replacing it, so uncaughtException can forward every
        // crash to it.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        try {
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        } catch (Exception e) {
            e.printStackTrace();
            SalvaLog.info("SalvaCrashHandler, setDefaultUncaughtExceptionHandler fail");
        }
    }

}
