package funu;

import java.io.File;

/**
 * A default factory for constructing disk cache with explicitly provided disk cache directory
 * and explicitly provided cache size.
 */
public class DiskCacheFactory implements DiskCache.Factory {
  private final long maxSize;
  private final DirectoryProvider dirProvider;

  public DiskCacheFactory(String diskCacheFolder, long diskCacheSize) {
    this(new FileSupplier(diskCacheFolder), diskCacheSize);
  }

  /**
   * Param dirProvider can provide the disk cache dir
   **/
  public DiskCacheFactory(DirectoryProvider dirProvider, long diskCacheSize) {
    this.maxSize = diskCacheSize;
    this.dirProvider = dirProvider;
  }

  @Override
  public DiskCache build() {
    // The directory is resolved on each build call, not when the factory is constructed.
    File cacheDir = dirProvider.getDirectory();

    // Yields a null cache when there is no directory.
    if (cacheDir == null) {
      return null;
    }

    // mkdirs returns false for an existing directory, so this fails only when the path is missing
    // or is not a directory.
    if (!cacheDir.mkdirs() && (!cacheDir.exists() || !cacheDir.isDirectory())) {
      return null;
    }

    return FileDiskCache.create(cacheDir, maxSize);
  }

  /**
   * Provide directory to disk cache
   **/
  public interface DirectoryProvider {
    File getDirectory();
  }
}
