/*
 * Transfer callbacks: a start check, byte and integer progress, and failure reporting.
 */
package funu;

public interface TransferCallback {
    void onBytesProgress(Transfer transfer, long j, long j2);

    boolean canStart(Transfer transfer);

    boolean onFailure(Transfer transfer, Exception exc);

    void onProgress(Transfer transfer, int i);
}
