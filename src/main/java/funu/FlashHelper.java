package funu;

import android.app.Activity;
import android.content.Context;

/**
 * What acting on a flash message needs: the page's context, its portal and extras, and the handler
 * that opens what the message names.
 */
class FlashHelper {
    interface ActionHandler {
        void handleAction(Activity activity, String portal, String extras, String messageId,
                          String title, String content, String source);
    }

    final Context context;
    final String portal;
    final String extras;
    final ActionHandler actionHandler;

    FlashHelper(Context context, String portal, String extras, ActionHandler actionHandler) {
        this.context = context;
        this.portal = portal;
        this.extras = extras;
        this.actionHandler = actionHandler;
    }
}
