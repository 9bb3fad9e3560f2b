package funu;

import android.content.Context;
import android.content.Intent;

/**
 * Whether the device can share at all: some app takes a text ACTION_SEND.
 */
public class ShareEnvironment {
    public static boolean isSupported(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
