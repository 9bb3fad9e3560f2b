package funu;

/**
 * A job that transfers content items to files, reported to a {@link TransferListener}.
 */
public class TransferJob {
}
