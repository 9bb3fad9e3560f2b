package funu;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * {@link Resource} wrapping a {@code byte[]}.
 */
public class BytesResource implements Resource<byte[]> {
    private final byte[] data;

    /**
     * Constructor.
     *
     * @param data A non-null byte array to wrap.
     */
    public BytesResource(byte[] data) {
        // Rejects null up front so get and getSize never see a null array.
        Preconditions.checkNotNull(data);
        this.data = data;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    /**
     * The wrapped array is neither cleared nor pooled; nothing is released here.
     */
    @Override
    public void recycle() {
        // Do nothing.
    }
}
