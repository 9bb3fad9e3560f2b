package funu;

import android.content.ComponentCallbacks2;

/** An {@link com.bumptech.glide.util.h} implementation for {@link ResourceMemoryCache}. */
public class GlideMemoryCache
    extends com.bumptech.glide.util.h<com.bumptech.glide.load.c, com.bumptech.glide.load.engine.G<?>>
        implements ResourceMemoryCache {
  private ResourceMemoryCache.ResourceRemovedListener listener;

  public GlideMemoryCache(long size) {
    super(size);
  }

  @Override
  protected void a_8(
          com.bumptech.glide.load.c key, com.bumptech.glide.load.engine.G<?> oldValue) {
    // Forwards only non-null old values, and only when a listener is set.
    if (listener != null && oldValue != null) {
      listener.onResourceRemoved(oldValue);
    }
  }

  @Override
  public com.bumptech.glide.load.engine.G get(com.bumptech.glide.load.c key) {
    return (com.bumptech.glide.load.engine.G) super.c_4(key);
  }

  @Override
  public void setResourceRemovedListener(ResourceMemoryCache.ResourceRemovedListener listener) {
    this.listener = listener;
  }

  @Override
  protected int b(com.bumptech.glide.load.engine.G<?> value) {
    // Entries are weighed by the resource's own size; a null value falls back to the base class
    // weight.
    return value == null ? super.b(null) : value.getSize();
  }

  @Override
  public void trimMemory(int level) {
    // Background or higher calls a(); UI hidden or running critical passes half of b(). Lower
    // levels change nothing.
    if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
      a();
    } else if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
        || level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
      a(b() / 2);
    }
  }
}
