/*
 * Runnable that sends one "click" analytics event with its option, command and A/B test
 * identifiers to the report URL from NotifyReporter, under the "Pull" name.
 */
package funu;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.talnero.core.lang.AppContext;

final class ClickStatTask implements Runnable {
    final String optionId;
    final String cmdId;
    final String abTest;

    ClickStatTask(String optionId, String cmdId, String abTest) {
        this.optionId = optionId;
        this.cmdId = cmdId;
        this.abTest = abTest;
    }

    @Override
    public void run() {
        try {
            // A new JSON object is built on each run, so running the same task twice uploads two
            // separate events.
            JSONObject uploadJsonObject = new JSONObject();
            uploadJsonObject.put("event_name", "click");
            uploadJsonObject.put("option_id", optionId);
            uploadJsonObject.put("cmd_id", cmdId);
            uploadJsonObject.put("abtest", abTest);
            AnalyticsReporter.upload(AppContext.get(), "Pull", NotifyReporter.getReportUrl(), uploadJsonObject);
        } catch (JSONException e) {
            // JSON and upload errors are only printed, and the task ends without retrying.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
