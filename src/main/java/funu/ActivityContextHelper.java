package funu;

import android.app.Activity;

import com.google.android.play.core.splitcompat.SplitCompat;

/** Makes the installed feature modules' code and resources loadable in a new activity. */
class ActivityContextHelper {
    static void attachBaseContext(Activity activity) {
        SplitCompat.install(activity);
    }
}
