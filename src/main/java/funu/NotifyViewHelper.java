package funu;

import android.widget.RemoteViews;

import com.talnero.core.lang.AppContext;

import video.watchit.R;

/**
 * The notification views of a notification with a thumbnail when it asks for no layout of its own:
 * the small and the expanded view without the refresh control's own look, and whether it stands as
 * its group's summary.
 */
public final class NotifyViewHelper {
    private NotifyViewHelper() {
    }

    public static RemoteViews createContentView() {
        return new RemoteViews(AppContext.get().getPackageName(), R.layout.fm);
    }

    public static RemoteViews createBigContentView() {
        return new RemoteViews(AppContext.get().getPackageName(), R.layout.fk);
    }

    /** A notification asked to stand alone is its own group's summary. */
    public static boolean resolveGroupSummary(boolean standalone) {
        return standalone;
    }
}
