package funu;

import android.content.Context;

import com.talnero.ccm.CommandEngine;

/** Tells the server a command event's status, as the command engine reports its commands. */
public class CommandReporter {
    public static void report(Context context, NetCommandEvent event) {
        CommandEngine.getInstance().reportStatus(event.cmdId, event.status, event.detail);
    }
}
