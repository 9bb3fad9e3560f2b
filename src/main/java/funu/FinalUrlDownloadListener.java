/*
 * Passes each download result to the owning task's listener. On stat 1, it also records the click
 * URL's final URL and informs AdJsonLoader.
 */
package funu;

import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.DbTable;
import com.talnero.ads.download.DownloadListener;

class FinalUrlDownloadListener implements DownloadListener {
    final ReserveDownloadTask owner;

    FinalUrlDownloadListener(ReserveDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int stat, String url) {
        if (owner.listener != null) {
            owner.listener.onResult(stat, url);
        }

        if (stat == 1) {
            DbTable table = new DbTable(ContextHolder.getContext(), "final_url");
            // The pair is stored only when both URLs are non-empty, but onFinalUrlResolved fires
            // for every stat 1 either way.
            if (!TextUtils.isEmpty(owner.info.clickUrl) && !TextUtils.isEmpty(url)) {
                table.put(owner.info.clickUrl, url);
                AdJsonLoader.onFinalUrlStored(owner.info.adId);
            }
            AdJsonLoader.onFinalUrlResolved();
        }
    }
}
