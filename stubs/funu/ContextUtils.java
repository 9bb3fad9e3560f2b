/*
 * Stand-in for the Mintegral SDK's ContextUtils, which no registry serves: keeps the application
 * context that init hands it for the SDK's helpers.
 */
package funu;

import android.content.Context;

public class ContextUtils {
    private static volatile Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
