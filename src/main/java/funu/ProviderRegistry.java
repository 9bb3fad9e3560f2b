package funu;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Creates {@link Loader2}s from the matching {@link Loader2.LoaderFactory} for a given data
 * {@link Class}.
 */
public class ProviderRegistry {
  /**
   * One factory per exact data class. Registering a second factory for the same class replaces the
   * first.
   */
  private final Map<Class<?>, Loader2.LoaderFactory<?>> factories = new HashMap<>();

  public synchronized void register(Loader2.LoaderFactory<?> factory) {
    factories.put(factory.getDataClass(), factory);
  }

  @SuppressWarnings("unchecked")
  // The factory is chosen by the class of the data, so the cast to Loader2<T> is safe.
  public synchronized <T> Loader2<T> wrap(T data) {
    com.bumptech.glide.util.Preconditions.checkNotNull(data);
    // An exact class match comes first. Otherwise the first supertype match in HashMap order is
    // used, which is not registration order. Failing both, the default factory is used.
    Loader2.LoaderFactory factory = factories.get(data.getClass());
    if (factory == null) {
      for (Iterator<Loader2.LoaderFactory<?>> i = factories.values().iterator();
        i.hasNext();) {
        Loader2.LoaderFactory<?> possibleFactory = i.next();
        if (possibleFactory.getDataClass().isAssignableFrom(data.getClass())) {
          factory = possibleFactory;
          break;
        }
      }
    }

    return (Loader2<T>) (factory != null ? factory : defaultFactory).createLoader(data);
  }

  private static final Loader2.LoaderFactory<?> defaultFactory =
      new ObjectLoaderFactory();

  /**
   * Hands back the wrapped value unchanged. close has nothing to release.
   */
  static final class ValueWrapper implements Loader2<Object> {
    private final Object value;

    ValueWrapper(Object value) {
      this.value = value;
    }

    @Override
    public Object load() {
      return value;
    }

    @Override
    public void close() {
      // do nothing.
    }
  }
}
