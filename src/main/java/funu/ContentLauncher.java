package funu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.AppContext;

/**
 * Opens the app's content outside it.
 */
public class ContentLauncher {

    /**
     * Whether the app's store page can be opened (for a rating): first is true when an app on the
     * device answers the market link to this app, second is that link's intent.
     */
    public static Pair<Boolean, Intent> check() {
        Context context = AppContext.get();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        return new Pair<>(intent.resolveActivity(context.getPackageManager()) != null, intent);
    }

    /** Opens the download center, on every content type, from the portal. */
    public static void open(Context context, String portal) {
        new AppNavigator().launchDownloadActivity(context, null, portal, null);
    }

    /** Opens the item, from its container where one is given, as a list opens it (ContentOpener). */
    public static void launch(Context context, ContentItem item, ContentContainer container, String portal) {
        ContentOpener.open(context, container, item, false, portal);
    }
}
