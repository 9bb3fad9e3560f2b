/*
 * Background task that reports one web view lifecycle stats event, built from the WebViewStats
 * parameters for the tag plus the page url.
 */
package funu;

import java.util.HashMap;

import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;

class WebViewLifecycleTask extends TaskExecutor.Task {
    final String tag;
    final String url;

    WebViewLifecycleTask(String taskId, String tag, String url) {
        super(taskId);
        this.tag = tag;
        this.url = url;
    }

    @Override
    public void execute() {
        HashMap extras = WebViewStats.buildParams(this.tag);
        // This is put after buildParams, so the url replaces any "url" entry those parameters
        // already held.
        extras.put("url", this.url);
        StatsReporter.onSpecialEvent(AppContext.get(), "WebView_life_cycle", extras);
    }
}
