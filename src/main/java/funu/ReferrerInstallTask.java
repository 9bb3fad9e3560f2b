/*
 * Reads values embedded in the installed APK file; when an si_refer entry holds JSON, it saves
 * that JSON and its media_source to the tracker, updates the tracker's source and passes the JSON
 * to referrer stats. Every failure, including a missing media_source key, is silently dropped.
 */
package funu;

import android.app.Application;
import android.text.TextUtils;

import com.talnero.core.utils.inject.ApkInjectReader;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

final class ReferrerInstallTask extends TaskHelper.Task {
    final Application application;
    final ReferrerTracker tracker;

    ReferrerInstallTask(String name, Application application, ReferrerTracker tracker) {
        super(name);
        this.application = application;
        this.tracker = tracker;
    }

    @Override
    public void execute() {
        try {
            Map<String, String> values = ApkInjectReader.readValues(new File(application.getApplicationInfo().sourceDir));
            if (values != null && !values.isEmpty()) {
                String referrer = values.get("si_refer");
                if (!TextUtils.isEmpty(referrer)) {
                    JSONObject jSONObject = new JSONObject(referrer);
                    String string = jSONObject.getString("media_source");
                    if (this.tracker != null) {
                        this.tracker.saveReferrer(referrer);
                        this.tracker.saveMediaSource(string);
                        // The tracker steps are skipped when it is null, but stats collection
                        // still runs.
                        this.tracker.updateSource("shareit", string, 600);
                    }
                    ReferrerStats.collect(jSONObject);
                }
            }
        } catch (Exception e) {
        }
    }
}
