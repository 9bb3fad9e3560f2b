package funu;

import java.util.HashMap;

/**
 * One activation of the app that Medusa hands to its ReportGate: urgent when it happened in the
 * main process, with the data to report (whether an activity was in the foreground).
 */
public class ActivationEvent {
    private final boolean urgent;
    private final HashMap<String, Object> data;

    public ActivationEvent(boolean urgent, HashMap<String, Object> data) {
        this.urgent = urgent;
        this.data = data;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public HashMap<String, Object> getData() {
        return data;
    }
}
