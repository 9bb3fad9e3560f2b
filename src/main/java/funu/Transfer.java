package funu;

/**
 * One transfer that a TransferQueue runs; it counts the attempts that the queue accepted.
 */
public class Transfer {
    int attemptCount;
}
