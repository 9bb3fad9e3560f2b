package funu;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Options;

import java.io.InputStream;

/**
 * Loads data for {@link android.net.Uri}s that point to files in the app's assets.
 * @param <Data> The type of the data the this will attempt retrieve for the given url.
 */
public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {
  private static final int ASSET_PREFIX_LENGTH =
      (ContentResolver.SCHEME_FILE + ":///android_asset/").length();

  private final AssetManager assetManager;
  private final FetcherFactory<Data> fetcherFactory;

  /**
   * Factory interface for building data fetchers from an {@link android.content.res.AssetManager}.
   *
   * @param <Data> The type of data that will be obtained by the built fetchers (InputStream,
   *               for example).
   */
  public interface FetcherFactory<Data> {
    DataFetcher<Data> buildFetcher(AssetManager assetManager, String path);
  }

  public AssetUriLoader(AssetManager assetManager, FetcherFactory<Data> factory) {
    this.assetManager = assetManager;
    this.fetcherFactory = factory;
  }

  @Override
  public LoadData<Data> buildLoadData(
      Uri model, int width, int height, Options options) {
    return new LoadData<>(new ByteArrayKey(model),
        fetcherFactory.buildFetcher(assetManager, model.toString().substring(ASSET_PREFIX_LENGTH)));
  }

  /**
   * Accepts any file URI whose first path segment is android_asset.
   */
  @Override
  public boolean handles(Uri model) {
    return "file".equals(model.getScheme())
        && !model.getPathSegments().isEmpty()
        && "android_asset".equals(model.getPathSegments().get(0));
  }

  /**
   * Factory for producing {@link ParcelFileDescriptor ParcelFileDescriptors} from paths pointing to assets on disk.
   */
  public static class ParcelFileDescriptorFactory implements FetcherFactory<ParcelFileDescriptor>,
      ModelLoaderFactory<Uri, ParcelFileDescriptor> {

    private final AssetManager assetManager;

    public ParcelFileDescriptorFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    /**
     * Uses the manager passed in, not the field. The field only feeds build.
     */
    @Override
    public DataFetcher<ParcelFileDescriptor> buildFetcher(AssetManager assetManager, String path) {
      return new AssetFileDescriptorFetcher(assetManager, path);
    }

    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(ModelLoaderRegistry multiFactory) {
      return new AssetUriLoader<>(assetManager, this);
    }
  }

  /**
   * Factory for producing {@link InputStream InputStreams} from paths pointing to
   * assets on disk.
   */
  public static class StreamFactory implements FetcherFactory<InputStream>,
      ModelLoaderFactory<Uri, InputStream> {

    private final AssetManager assetManager;

    public StreamFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @Override
    public DataFetcher<InputStream> buildFetcher(AssetManager assetManager, String path) {
      return new AssetStreamFetcher(assetManager, path);
    }

    @Override
    public ModelLoader<Uri, InputStream> build(ModelLoaderRegistry multiFactory) {
      return new AssetUriLoader<>(assetManager, this);
    }
  }
}
