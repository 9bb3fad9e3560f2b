/*
 * Transcoder whose output type equals its input type; a single shared instance is cast to any Z,
 * since it stores nothing of that type.
 */
package funu;

// Hands the resource back unchanged.
public class IdentityTranscoder<Z> implements Ed<Z, Z> {
    private static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    public static <Z> Ed<Z, Z> identity() {
        return (Ed<Z, Z>) INSTANCE;
    }

    @Override
    public com.bumptech.glide.load.engine.Resource<Z> a(com.bumptech.glide.load.engine.Resource<Z> g, com.bumptech.glide.load.Options options) {
        return g;
    }
}
