package funu;

import android.content.Context;

import com.talnero.core.Logger;
import com.talnero.sdkfeedback.UnreadTracker;

import org.json.JSONObject;

/**
 * Takes the help desk's pushes: a push tells that feedback was answered, so the unread state of
 * the user's feedback is loaded again (the person center's feedback tip shows it).
 */
public class PushMessageHandler {
    private static final PushMessageHandler instance = new PushMessageHandler();

    public static PushMessageHandler getInstance() {
        return instance;
    }

    public void handleMessage(Context context, JSONObject message) {
        Logger.d("PushMessageHandler", "help push " + message);
        UnreadTracker.getInstance().requestLoad(true);
    }
}
