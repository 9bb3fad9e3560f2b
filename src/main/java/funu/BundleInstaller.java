package funu;

import android.content.Context;

import com.google.android.play.core.splitcompat.SplitCompat;

/**
 * Makes the app's installed feature bundles (the Flutter creator center among them) loadable in
 * the given context, through Play Core's SplitCompat.
 */
public class BundleInstaller {
    public static boolean install(Context context) {
        return SplitCompat.install(context);
    }
}
