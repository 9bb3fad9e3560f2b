package funu;

/**
 * A range of whole numbers from min to max, both included.
 */
public class RangeState {
    final int min;
    final int max;
    final int count;

    public RangeState(int min, int max) {
        this.min = min;
        this.max = max;
        this.count = max - min + 1;
    }
}
