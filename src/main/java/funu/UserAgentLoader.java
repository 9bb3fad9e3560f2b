package funu;

import android.content.Context;

/**
 * Reads the WebView's user agent on a background thread (WebSettingsTask), so that it is cached
 * before a page or an ad request needs it.
 */
class UserAgentLoader {
    void load(Context context) {
        TaskExecutor.execute(new WebSettingsTask(this, context));
    }
}
