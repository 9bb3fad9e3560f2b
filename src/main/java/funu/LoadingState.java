package funu;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Whether a load is running, so that a second one is not started meanwhile.
 */
class LoadingState {
    final AtomicBoolean loading = new AtomicBoolean(false);
}
