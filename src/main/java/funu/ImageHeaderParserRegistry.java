/*
 * Thread-safe holder for a growing list of Glide image header parsers.
 */
package funu;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ImageHeaderParserRegistry {
  private final List<ImageHeaderParser> parsers = new ArrayList<>();

  /**
   * Returns the backing list itself rather than a copy, so callers see parsers added later.
   */
  public synchronized List<ImageHeaderParser> getParsers() {
    return parsers;
  }

  public synchronized void addParser(ImageHeaderParser imageHeaderParser) {
    parsers.add(imageHeaderParser);
  }
}
