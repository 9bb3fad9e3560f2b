package funu;

import java.util.List;

/**
 * Source of an {@link Animation} and its keyframes.
 */
public interface KeyedDataSource<K, A> {

  /**
   * The animation and its keyframes share the key type K.
   */
  Animation<K, A> getSnapshot();

  List<Keyframe<K>> getEntries();

  boolean hasMore();
}
