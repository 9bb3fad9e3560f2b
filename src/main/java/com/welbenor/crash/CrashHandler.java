/*
 * Singleton uncaught-exception handler that recognises one crash shape, a plain RuntimeException
 * caused by a ClassNotFoundException whose trace mentions installProvider. For that shape it
 * notifies a listener, and for every crash it forwards to the handler it replaced. Its fields are
 * filled in by SalvaCrashProtect.startDetectCrash before it is installed.
 */
package com.welbenor.crash;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static volatile CrashHandler instance = new CrashHandler();

    public static CrashHandler getInstance() {
        return instance;
    }

    public static boolean isProviderInstallFailure(Throwable ex){
		// Exact class match, so subclasses of RuntimeException return false.
		if(ex.getClass() != RuntimeException.class) return false;

		Throwable cause = ex.getCause();
		if(cause == null) return false;
		
		if(cause.getClass() == ClassNotFoundException.class) {
			StringWriter sw = new StringWriter();
			cause.printStackTrace(new PrintWriter(sw));
			String stackTrace = sw.toString();
			if(stackTrace == null) {
				return false;
			}
			// The full printed trace of the cause is searched, so any frame or message containing
			// installProvider passes; other ClassNotFoundException causes return false.
			if(!stackTrace.contains("installProvider")){
				return false;
			}
		}else {
			return false;
		}
		
		return true;
    }

    Context context;
    Thread.UncaughtExceptionHandler defaultHandler;
    CrashListener listener;

    private CrashHandler(){}

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
		// The listener runs before forwarding, so its work happens while the process is still
		// handling the crash.
		if(CrashHandler.isProviderInstallFailure(ex)) {
        	if(listener!=null) {
        		listener.onCrash();
        	}
		}
		// pass the exception on to the previously installed handler
		if(defaultHandler!=null) {
			defaultHandler.uncaughtException(thread, ex);
		}
    }

    public interface CrashListener {
        void onCrash();
    }
}
