/*
 * Null-object DrawableLoader whose single shared instance refuses every bind by returning false.
 * The instance is reached through getEmpty or through the Factory's build. Both singletons are
 * created in the static initializer and handed out through unchecked casts, since they ignore
 * their type parameter.
 */
package funu;

import com.bumptech.glide.load.DataSource;

public class EmptyResult<R> implements DrawableLoader<R> {
  private static final ResourceLoader<?> emptyFactory;
  static final EmptyResult<?> empty;

  static {
    empty = new EmptyResult<>();
    emptyFactory = new EmptyResult.Factory<>();
  }

  public static <R> DrawableLoader<R> getEmpty() {
    return (DrawableLoader<R>) EmptyResult.empty;
  }

  public static <R> ResourceLoader<R> getEmptyFactory() {
    return (ResourceLoader<R>) EmptyResult.emptyFactory;
  }

  @Override
  public boolean bindTo(Object current, DrawableLoader.DrawableHolder holder) {
    return false;
  }

  public static class Factory<R> implements ResourceLoader<R> {
    @Override
    public DrawableLoader<R> build(DataSource source, boolean flag) {
      return (DrawableLoader<R>) EmptyResult.empty;
    }
  }
}
