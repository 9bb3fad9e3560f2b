package funu;

import java.util.ArrayList;
import java.util.List;

/**
 * Fires the report URLs that its callback holds, each with the extra query added, under their
 * track type.
 */
final class ReportUrlsTask extends TaskBase.Task {
    final ReportUrlCallback owner;
    final String extra;

    ReportUrlsTask(ReportUrlCallback owner, String name, String extra) {
        super(name);
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void execute() {
        List<String> urls = new ArrayList<>();
        for (Object url : owner.urls) {
            String text = String.valueOf(url);
            urls.add(text + (text.contains("?") ? "&" : "?") + extra);
        }
        TrackReporter.report(urls, owner.trackType, owner.reportKey);
    }
}
