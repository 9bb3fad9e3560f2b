package funu;

import android.content.Context;

/**
 * Starts a web share from a page of the app: the launch is reported off the main thread, tagged
 * with where it was started from, and the page's link goes to the system share sheet.
 */
public class WebShareLauncher {
    final Context context;
    final String from;

    public WebShareLauncher(Context context, String from) {
        this.context = context;
        this.from = from;
    }

    public void launch(String title, String url) {
        TaskExecutor.execute(new StatsReportRunnable(this));
        ShareHelper.share(context, new ShareContent.Builder().setTitle(title).setUrl(url).build(), null);
    }
}
