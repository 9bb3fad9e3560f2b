/*
 * Converts a Glide resource of type Z into one of type R, given the load options.
 */
package funu;

public interface ResourceTransformer<Z, R> {
    com.bumptech.glide.load.engine.Resource<R> transform(com.bumptech.glide.load.engine.Resource<Z> resource, com.bumptech.glide.load.Options options);
}
