/*
 * Callback for a load that either fails or yields a LoadResult.
 */
package funu;

import com.talnero.maintab.LoadResult;

public interface LoadCallback2 {
    void onFailed();

    void onLoaded(LoadResult loadResult);
}
