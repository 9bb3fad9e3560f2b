/*
 * Saves or deletes a final URL in the "final_url" table when a download result arrives, and calls
 * PackageChecker.handleFailure on result -1.
 */
package funu;

import android.content.Context;
import android.text.TextUtils;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.DbTable;
import com.talnero.ads.download.DownloadListener;
import com.talnero.ads.utils.AdListCleaner;

/**
 * 按类型保存或删除最终链接
 */
class FinalUrlCallback implements DownloadListener {

	final DownloadConfig owner;
	final Context context;
	final String finalUrl;
	final String key;
	final int type;

	FinalUrlCallback(DownloadConfig owner, int type, String key, Context context, String finalUrl) {
		this.owner = owner;
		this.type = type;
		this.key = key;
		this.context = context;
		this.finalUrl = finalUrl;
	}

	/**
	 * Type 1 stores the URL passed to this call, while handleFailure gets the URL given at
	 * construction; any other type removes the key.
	 */
	@Override
	public void onResult(int result, String finalUrl) {
		DbTable dbt = new DbTable(ContextHolder.getContext(), "final_url");
		if (1 == type) {
			if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(finalUrl) && !AdListCleaner.isBlocked(finalUrl)) {
				dbt.put(key, (Object) finalUrl);
			}
		} else {
			dbt.remove(key);
		}
		if (result == -1) {
			PackageChecker.handleFailure(context, this.finalUrl);
		}
	}
}
