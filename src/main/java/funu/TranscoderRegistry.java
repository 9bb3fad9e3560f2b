package funu;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains all known {@link ResourceTransformer}s
 * to convert from one resource type to another.
 */
public class TranscoderRegistry {
  /**
   * Kept in registration order, so an earlier entry wins when several match.
   */
  private final List<TranscoderEntry<?, ?>>
      transcoders = new ArrayList<>();

  /**
   * Registers the given {@link ResourceTransformer} to convert
   * from the first resource type to the second.
   *
   * @param decodedClass        The current resource class.
   * @param transcodedClass     The required resource class.
   * @param resourceTransformer The transcoder to convert between the two.
   * @param <Z>                 The type of the resource to convert from.
   * @param <R>                 The type of the resource to convert to.
   */
  public synchronized <Z, R> void register(Class<Z> decodedClass,
      Class<R> transcodedClass,
      ResourceTransformer<Z, R> resourceTransformer) {
    transcoders.add(
        new TranscoderEntry<>(decodedClass, transcodedClass, resourceTransformer));
  }

  /**
   * Returns an empty list if no known transcoders can convert from the current resource class
   * to the required resource class, one matching transcode class if the resource classes match,
   * or one or more transcode classes to which we can convert the given resource class.
   *
   * @param decodedClass    The current resource class.
   * @param transcodedClass The required resource class.
   * @param <Z>             The type of the resource being decoded.
   * @param <R>             The type of the resource requested.
   */
  public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
      Class<Z> decodedClass,
      Class<R> transcodedClass) {
    List<Class<R>> result = new ArrayList<>();
    // The decoded type already is the requested type, so no conversion is needed and only that
    // class is returned.
    if (transcodedClass.isAssignableFrom(decodedClass)) {
      result.add(transcodedClass);
      return result;
    }

    // transcodedClass is added once per matching entry. Two matching entries give a two-element
    // list holding the same class twice.
    for (TranscoderEntry<?, ?> entry : transcoders) {
      if (entry.matches(decodedClass, transcodedClass)) {
        result.add(transcodedClass);
      }
    }
    return result;
  }

  /**
   * Returns the transcoder that can convert the current resource class to the required resource
   * class.
   *
   * @param decodedClass    The current resource class.
   * @param transcodedClass The required resource class.
   */
  @SuppressWarnings("unchecked")
  public synchronized <Z, R> ResourceTransformer<Z, R> getTranscoder(
      Class<Z> decodedClass,
      Class<R> transcodedClass) {
    // Same rule as getTranscodeClasses: an assignable type gets the identity transcoder.
    if (transcodedClass.isAssignableFrom(decodedClass)) {
      return (ResourceTransformer<Z, R>) IdentityTranscoder.identity();
    }
    // Returns the first registered match, not the most specific one.
    for (TranscoderEntry<?, ?> entry : transcoders) {
      if (entry.matches(decodedClass, transcodedClass)) {
        return (ResourceTransformer<Z, R>) entry.transcoder;
      }
    }
    // Never returns null. An unmatched pair throws instead.
    throw new IllegalArgumentException(
        "No transcoder registered to transcode from " + decodedClass + " to " + transcodedClass);
  }

  private static final class TranscoderEntry<Z, R> {
    private final Class<Z> fromClass;
    private final Class<R> toClass;
    final ResourceTransformer<Z, R> transcoder;

    TranscoderEntry(Class<Z> fromClass,
        Class<R> toClass,
        ResourceTransformer<Z, R> transcoder) {
      this.fromClass = fromClass;
      this.toClass = toClass;
      this.transcoder = transcoder;
    }

    /**
     * The requested source must be the entry's fromClass or a subtype, and the entry's output must
     * be the requested class or a subtype. An entry Bitmap→BitmapDrawable matches a request for
     * Bitmap→Drawable.
     */
    public boolean matches(Class<?> fromClass,
        Class<?> toClass) {
      return this.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(this.toClass);
    }
  }
}
