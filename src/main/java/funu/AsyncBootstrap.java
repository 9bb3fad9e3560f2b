package funu;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads RxJava's schedulers off the main thread at launch (their set-up makes the pools' thread
 * factories and starts the purge thread), so that the first Rx call of a page doesn't pay for it.
 */
public class AsyncBootstrap {
    public static void init() {
        Schedulers.io();
        AndroidSchedulers.mainThread();
    }
}
