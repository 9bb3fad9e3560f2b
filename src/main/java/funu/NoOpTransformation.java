package funu;

import android.content.Context;

import java.security.MessageDigest;

/**
 * A no-op transformation that simply returns the input resource from {@link #transform(Context, com.bumptech.glide.load.engine.Resource,
 * int, int)}.
 *
 * @param <T> The type of Resource this no-op will return.
 */
public final class NoOpTransformation<T> implements com.bumptech.glide.load.Transformation<T> {
  /**
   * One shared instance serves every T; the unchecked cast in get holds because transform returns its
   * input untouched.
   */
  private static final com.bumptech.glide.load.Transformation<?> EMPTY = new NoOpTransformation<>();

  /** Returns an appropriately cast singleton instance of the empty transformation. */
  @SuppressWarnings("unchecked")
  public static <T> NoOpTransformation<T> get() {
    return (NoOpTransformation<T>) EMPTY;
  }

  private NoOpTransformation() {
    // Do nothing.
  }

  @Override
  public com.bumptech.glide.load.engine.Resource<T> transform(Context context, com.bumptech.glide.load.engine.Resource<T> resource, int outWidth, int outHeight) {
    return resource;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }
}
