package funu;

import android.content.Context;

import com.talnero.ads.reserve.db.ReserveInfo;

/**
 * The reservation SDK's hooks into the app: its {@link Delegate} (the app's is
 * {@link ReserveCallbacks}) books and downloads the reserved apps and opens the download center.
 */
public class ReserveHelper {

    public interface Delegate {
        void reserveWithTag(Context context, ReserveInfo info, String tag);

        void reserveDownload(Context context, ReserveInfo info, boolean toDownloadCenter, Callback callback);

        int getDownloadStatus(String id);

        void openDownloadCenter(Context context, String from);
    }

    /** Hears how a reserved download's step went: a code (1 started, below 0 why not) and its URL. */
    public interface Callback {
        void onResult(int code, String url);
    }
}
