/*
 * Implements ReserveHelper.Delegate. It loads ad JSON for a reserved item and passes the outcome
 * to a listener, looks up download status by id, and opens the app download center page.
 */
package funu;

import android.content.Context;

import com.talnero.core.lang.ContentType;
import com.talnero.component.download.data.DownloadPageType;
import com.talnero.ads.reserve.db.ReserveInfo;
import com.talnero.component.download.data.DownloadExtras;

public class ReserveCallbacks implements ReserveHelper.Delegate {
    @Override
    public void reserveWithTag(Context mContext, ReserveInfo mReserveInfo, String tag) {
        AdJsonLoader.load(mContext, mReserveInfo, true, new ReserveTagListener(this, mReserveInfo));
    }

    @Override
    public void reserveDownload(Context mContext, ReserveInfo feed, boolean toDownloadCenter, ReserveHelper.Callback callback) {
        AdJsonLoader.load(mContext, feed, true, new ReserveDownloadListener(this, callback));
    }

    @Override
    public int getDownloadStatus(String id) {
        return FollowChecker.getStatus(id);
    }

    @Override
    public void openDownloadCenter(Context mContext, String from) {
        // The route is given extras for APP content, the download-center page type and the portal
        // "portal", then launched from the given context.
        NavigationRequest request = NavigationManager.getInstance().build("/download/activity/download");
        request.putString(DownloadExtras.CONTENT_TYPE, ContentType.APP.toString());
        request.putInt(DownloadExtras.PAGE_TYPE, DownloadPageType.DOWNLOAD_CENTER.toInt());
        request.putString(DownloadExtras.PORTAL, "portal");
        request.launch(mContext);
    }
}
