/*
 * Sends "show" events for notifications as JSON to a record endpoint chosen from the stored build
 * type, and queues click events as ClickStatTask on TaskScheduler. The endpoint is resolved again
 * on every report, so a change to override_build_type applies from the next call.
 */
package funu;

import com.talnero.ccm.base.DisplayInfos.NotifyInfo;
import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.BuildType;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NotifyReporter {
    static String getReportUrl() {
        return resolveReportUrl();
    }

    private static String resolveReportUrl() {
        Settings settings = new Settings(AppContext.get());
        String name = settings.get("override_build_type", "release");
        BuildType type = BuildType.fromString(name);
        // A missing setting reads as "release", and an unrecognised name also falls back to
        // release.
        type = type == null ? BuildType.fromString("release") : type;
        // DEBUG, DEV and WTEST share the dev host; every other type uses the production host.
        switch (type) {
            case DEBUG:
            case DEV:
            case WTEST:
                return "http://dev-api.service.example/ladon/notify2/record";
            default:
                return "http://api.service.example/ladon/notify2/record";
        }
    }

    public static void reportShown(NotifyInfo info) {
        JSONObject object = new JSONObject();
        try {
            object.put("event_name", "show");
            object.put("option_id", info.optionId);
            object.put("cmd_id", info.cmdId);
            object.put("abtest", info.abTest);
            // JSON and IO failures are only printed, so the caller never sees them.
            AnalyticsReporter.postJson(AppContext.get(), "Pull", resolveReportUrl(), object);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void enqueueTask(String eventId, String optionId, String cmdId) {
        TaskScheduler.execute(new ClickStatTask(eventId, optionId, cmdId));
    }
}
