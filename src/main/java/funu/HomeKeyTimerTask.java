/*
 * Timer task that logs a HomeKey_ event named after the current session, only when a session
 * tracker exists.
 */
package funu;

import java.util.TimerTask;

final class HomeKeyTimerTask extends TimerTask {
    HomeKeyTimerTask() {
    }

    @Override
    public void run() {
        if (AdInitManager.sessionTracker != null) {
            AdInitManager.logEvent("HomeKey_" + AdInitManager.getSessionName());
        }
    }
}
