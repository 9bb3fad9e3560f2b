/*
 * Processes messages on the supplied Looper. A message with what 1 starts a fetch through
 * AdDownloadManager for the String in msg.obj, passing adId and pkg from the message's data bundle
 * to a CallbackAdapter. A message with what 2 runs the CpiUploadTask held in msg.obj on the
 * AdDataManager executor. Every incoming message first goes to MessageDispatcher5.dispatchMessage
 * together with this handler, and dispatchMessageDirect exposes the plain Handler dispatch;
 * failures in either case are swallowed and other what values are ignored.
 */
package funu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talnero.ads.AdDataManager;
import com.talnero.ads.CpiUploadTask;
import com.talnero.ads.utils.CommonUtils;

import java.util.concurrent.Executor;

class AdInstallHandler extends Handler {
    final AdInstallOwner owner;

    AdInstallHandler(AdInstallOwner owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    Bundle extras = msg.getData();
                    // Without a data bundle no fetch is started; msg.obj must be a String, or the
                    // cast throws and the catch below drops the message.
                    if (extras != null) {
                        String adId = extras.getString("adId");
                        String pkgName = extras.getString("pkg");
                        AdDownloadManager.getInstance().fetch(owner.context, (String) msg.obj, CommonUtils.getRequestOption(), new CallbackAdapter(this, adId, pkgName));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 2:
                try {
                    AppLogger.d("AD.CPI.Observer", "handleDownloadUriChange() start upload install task.");
                    CpiUploadTask task = (CpiUploadTask) msg.obj;
                    Executor executor = AdDataManager.getInstance().getExecutor();
                    Void[] params = new Void[0];
                    task.executeOnExecutor(executor, params);
                    return;
                } catch (Exception e2) {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Calls the base Handler dispatch directly, skipping the override below that sends every
     * message through MessageDispatcher5.
     */
    final void dispatchMessageDirect(Message msg) {
        super.dispatchMessage(msg);
    }

    @Override
    public void dispatchMessage(Message msg) {
        MessageDispatcher5.dispatchMessage(this, msg);
    }
}
