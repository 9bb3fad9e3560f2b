package funu;

/**
 * Runs transfers one at a time. accept runs one and tells whether it is to be tried again;
 * enqueue queues it again; finish frees the queue for the next transfer.
 */
interface TransferQueue {
    boolean accept(Transfer transfer);

    void enqueue(Transfer transfer);

    void finish();
}
