package funu;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The push registration's own thread: a registration that fails is tried again on it.
 */
final class PushInitHelper {
    static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private PushInitHelper() {
    }
}
