/*
 * Loads the native library salva when the class is initialized. startSalvation resets SalvaLog,
 * gets the SalvaCore instance and then calls notifyMonitor; the other three methods are native.
 */
package com.welbenor;

import android.content.Context;

import funu.SalvaLog;

public class SalvaBridge {

  static {
    System.loadLibrary("salva");
  }

  public static void startSalvation() {
    SalvaLog.reset();
    SalvaCore.getInstance();
    SalvaCore.notifyMonitor();
  }

  public native boolean startMonitor(String className, String methodName, String[] exceptCallingClassArray, String[] exceptCallingMethodArray);

  public native boolean verify(Context context);

  public native boolean verifyAndDecrypt(Context context);

}
