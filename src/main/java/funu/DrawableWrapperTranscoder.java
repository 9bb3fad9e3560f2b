/*
 * Adapts a Drawable transition factory to another resource type R. create gets the Drawable
 * transition for the same data source and cache flag and wraps it. The wrapper turns each R into a
 * Bitmap through the subclass's toBitmap and then hands it to the wrapped transition.
 */
package funu;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public abstract class DrawableWrapperTranscoder<R> implements ResourceTransitionFactory<R> {
  private final ResourceTransitionFactory<Drawable> drawableTranscoder;

  public DrawableWrapperTranscoder(ResourceTransitionFactory<Drawable> drawableTranscoder) {
    this.drawableTranscoder = drawableTranscoder;
  }

  protected abstract Bitmap toBitmap(R resource);

  @Override
  public ResourceTransition<R> create(
      DataSource dataSource,
      boolean isMemoryCacheable) {
    ResourceTransition<Drawable> drawableResource =
        drawableTranscoder.create(dataSource, isMemoryCacheable);
    return new DrawableResourceWrapper(drawableResource);
  }

  private final class DrawableResourceWrapper implements ResourceTransition<R> {
    private final ResourceTransition<Drawable> wrapped;

    DrawableResourceWrapper(ResourceTransition<Drawable> wrapped) {
      this.wrapped = wrapped;
    }

    @Override
    public boolean handleResource(R o, ResourceTransition.ViewProvider target) {
      Resources resources = target.getView().getResources();
      // Builds a new BitmapDrawable on every call from the target view's resources, so the target
      // must have a view when this runs.
      Drawable drawable = new BitmapDrawable(resources, toBitmap(o));
      return wrapped.handleResource(drawable, target);
    }
  }
}
