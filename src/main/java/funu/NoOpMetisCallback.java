/*
 * Upload callback that ignores completion, for callers needing no follow-up.
 */
package funu;

import com.talnero.metis.UploadCallback;

final class NoOpMetisCallback implements UploadCallback {
    @Override
    public void onComplete() {
    }
}
