/*
 * Glide fetcher base that opens one asset path through subclass hooks, passes the result to the
 * callback and closes it on cleanup. loadData keeps the opened value in a field that cleanup reads
 * later, so cleanup releases something only after a successful loadData.
 */
package funu;

import android.content.res.AssetManager;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;

/** Fetches data from an asset */
public abstract class AssetFetcher<T> implements DataFetcher<T> {
  private final AssetManager assetManager;
  private final String assetPath;

  /**
   * Set by loadData and still null if opening failed, which turns cleanup into a no-op.
   */
  private T data;

  public AssetFetcher(AssetManager assetManager, String assetPath) {
    this.assetManager = assetManager;
    this.assetPath = assetPath;
  }

  @Override
  public void loadData(Priority priority, DataCallback<? super T> callback) {
    try {
      data = fromAsset(assetManager, assetPath);
    } catch (IOException e) {
      if (Log.isLoggable("AssetPathFetcher", Log.DEBUG)) {
        Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
      }
      // On failure the callback gets the exception, and the early return means onDataReady is not
      // called.
      callback.onLoadFailed(e);
      return;
    }
    callback.onDataReady(data);
  }

  @Override
  public void cleanup() {
    if (data == null) {
      return;
    }
    try {
      closeData(data);
    } catch (IOException e) {
      // Ignored when cleaning up.
    }
  }

  @Override
  public void cancel() {
    // Do nothing
  }

  @Override
  public DataSource getDataSource() {
    // Assets are reported to Glide as a local data source.
    return DataSource.LOCAL;
  }

  /**
   * Opens the asset. An IOException here is reported to the callback as a load failure.
   */
  protected abstract T fromAsset(AssetManager assetManager, String assetPath) throws IOException;

  /**
   * Releases what fromAsset returned. Any IOException it throws is swallowed by cleanup.
   */
  protected abstract void closeData(T data) throws IOException;
}
