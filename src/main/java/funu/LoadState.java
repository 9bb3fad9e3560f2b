package funu;

/**
 * A load that can't go on: apply() throws the error that stopped it.
 */
final class LoadState {
    private final Error error;

    LoadState(Error error) {
        this.error = error;
    }

    void apply() {
        throw error;
    }
}
