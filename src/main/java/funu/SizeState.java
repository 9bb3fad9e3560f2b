package funu;

/**
 * A view's size and its shape code: landscape when wider than high, portrait when higher than
 * wide, square otherwise.
 */
public class SizeState {
    public static final int SIZE_SQUARE = 0;
    public static final int SIZE_LANDSCAPE = 1;
    public static final int SIZE_PORTRAIT = 2;

    protected final int width;
    protected final int height;
    protected int sizeCode;

    public SizeState(int width, int height) {
        this.width = width;
        this.height = height;
        this.sizeCode = width > height ? SIZE_LANDSCAPE : height > width ? SIZE_PORTRAIT : SIZE_SQUARE;
    }
}
