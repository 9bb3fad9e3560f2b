package funu;

import com.talnero.core.Logger;

/**
 * Reports an event that could not be handed to Firebase Analytics, with the parameter key that
 * was being read when it failed.
 */
class FirebaseErrorReporter {
    private static final String TAG = "Firebase-Event";

    static void report(String eventName, String key) {
        Logger.w(TAG, "event not logged: " + eventName + ", at key: " + key);
    }
}
