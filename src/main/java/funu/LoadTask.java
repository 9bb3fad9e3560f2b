/*
 * Async task that offers a transfer to its queue; when the queue accepts it, the attempt count
 * goes up and the transfer is enqueued again.
 */
package funu;

class LoadTask extends TaskExecutor.AsyncTaskBody {
    final TransferQueue transferQueue;
    final Transfer transfer;

    LoadTask(TransferQueue transferQueue, String tag, Transfer transfer) {
        super(tag);
        this.transferQueue = transferQueue;
        this.transfer = transfer;
    }

    @Override
    public void execute() {
        boolean result;
        // finish runs on both paths: before rethrowing if accept throws, and after any re-enqueue
        // otherwise.
        try {
            result = this.transferQueue.accept(this.transfer);
        } catch (Throwable e) {
            this.transferQueue.finish();
            throw e;
        }
        if (result) {
            transfer.attemptCount++;
            transferQueue.enqueue(this.transfer);
        }
        this.transferQueue.finish();
    }
}
