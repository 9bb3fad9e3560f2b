package com.talnero.widget.dialog.custom;

import androidx.fragment.app.FragmentActivity;

import com.talnero.core.io.sfile.SFile;

import funu.StorageUtils;
import funu.StreamUtils;
import funu.TaskExecutor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import video.watchit.R;

/**
 * Fetches a picture to share into the app's "share" folder while a progress dialog shows, then
 * tells the listener the file, or why it failed, on the main thread. A picture fetched before is
 * taken as it is.
 */
public class PhotoShareDownloadCustomDialog {

    public interface DownloadListener {
        void onSuccess(SFile file);

        void onError(Exception e);
    }

    public static void download(FragmentActivity activity, String url, DownloadListener listener) {
        CommonProgressCustomDialogFragment dialog = CommonProgressCustomDialogFragment.showProgressDialog(
                activity, "photo_share_download", activity.getString(R.string.photo_share_downloading));
        File target = new File(StorageUtils.getSubDir(activity, "share"), "photo_" + url.hashCode());
        TaskExecutor.execute(new TaskExecutor.Task("photo_share_download") {
            @Override
            public void execute() throws Exception {
                if (!target.exists()) {
                    fetch(url, target);
                }
            }

            @Override
            public void callback(Exception e) {
                dialog.dismissAllowingStateLoss();
                if (e == null) {
                    listener.onSuccess(SFile.create(target));
                } else {
                    listener.onError(e);
                }
            }
        });
    }

    static void fetch(String url, File target) throws IOException {
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = SFile.create(part).openOutputStream()) {
            StreamUtils.copyStream(in, out);
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(target)) {
            throw new IOException("can't keep " + target);
        }
    }
}
