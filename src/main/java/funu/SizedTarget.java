/*
 * Glide target whose size is fixed at construction; it reports that size at once to each size
 * request or throws if the size is not valid.
 */
package funu;

import com.bumptech.glide.util.Util;

@Deprecated
public abstract class SizedTarget<Z> extends TargetBase<Z> {
    private final int height;
    private final int width;

    public SizedTarget() {
        // Both dimensions default to Integer.MIN_VALUE, Glide's Target.SIZE_ORIGINAL, which
        // getSize accepts.
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        // Answers synchronously. For example, width 0 with height 200 throws, because 0 is neither
        // positive nor SIZE_ORIGINAL.
        if (Util.isValidDimensions(this.width, this.height)) {
            cb.onSizeReady(this.width, this.height);
        } else {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + this.width + " and height: " + this.height + ", either provide dimensions in the constructor or call override()");
        }
    }

    public SizedTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void removeCallback(SizeReadyCallback cb) {
    }
}
