/*
 * Tracks whether the screen is off through a broadcast receiver. While started, it pushes each
 * change to the sessions held by SessionRegistry and to one optional listener. init must run
 * before start, because registering the receiver uses the stored application context. stop
 * unregisters the receiver, resets the state to screen on and drops the listener.
 */
package funu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScreenStateMonitor {

    private static ScreenStateMonitor INSTANCE = new ScreenStateMonitor();

    private boolean screenOff;
    private boolean started;
    private Context appContext;
    private BroadcastReceiver screenReceiver;
    private ScreenStateListener listener;

    private ScreenStateMonitor() {
    }

    public static ScreenStateMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Only a real change has any effect, so the same state reported twice notifies once; while
     * stopped, the flag is still updated but nobody is told.
     */
    void updateScreenState(boolean screenOff) {
        if (this.screenOff != screenOff) {
            this.screenOff = screenOff;
            if (started) {
                notifyOmidState();
                if (listener != null) {
                    listener.onScreenStateChanged(isScreenOn());
                }
            }
        }
    }

    private void registerScreenReceiver() {
        // The receiver is registered for screen off, screen on and user present actions.
        screenReceiver = new ij(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        appContext.registerReceiver(screenReceiver, intentFilter);
    }

    private void unregisterScreenReceiver() {
        if (appContext != null && screenReceiver != null) {
            appContext.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
    }

    private void notifyOmidState() {
        boolean screenOn = !screenOff;
        // Hands the current on flag to every session listed by SessionRegistry via l().a.
        for (com.iab.omid.library.mintegral.adsession.g session : SessionRegistry.getInstance().getSessions()) {
            session.l().a(screenOn);
        }
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public void setListener(ScreenStateListener listener) {
        this.listener = listener;
    }

    public void start() {
        registerScreenReceiver();
        started = true;
        // Pushes the current state at once, so sessions learn it without waiting for a change.
        notifyOmidState();
    }

    public void stop() {
        unregisterScreenReceiver();
        started = false;
        // Resetting to off=false means a later start reports the screen as on until a broadcast
        // says otherwise.
        screenOff = false;
        listener = null;
    }

    public boolean isScreenOn() {
        return !screenOff;
    }

    public interface ScreenStateListener {
        void onScreenStateChanged(boolean screenOn);
    }
}
