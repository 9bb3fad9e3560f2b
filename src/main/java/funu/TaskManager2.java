/*
 * Handles WebView download requests. APK downloads, detected by MIME type or by ".apk" in the URL,
 * are passed to a DownloadStatusTask on TaskExecutor once a download service is available. Other
 * http or https URLs go to the system DownloadManager, which falls back to opening the browser if
 * enqueueing fails. The service comes from the bridge's binder 3, or is a local service when there
 * is no bridge, and is kept in webService once created. showDownloadResult shows a popup for a
 * result code, and for -1 it also starts the service download.
 */
package funu;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.FragmentActivity;

import com.talnero.core.Logger;
import com.talnero.core.lang.CountFormatter;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.hybrid.service.ServiceBridge;
import com.talnero.hybrid.ui.widget.TipPopup;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import video.watchit.R;

public class TaskManager2 implements DownloadListener {
   /**
    * The scheme check is an exact match, so an upper-case "HTTP" does not pass.
    */
   private static final List<String> allowedSchemes = Arrays.asList("http", "https");
   private ServiceBridge serviceClient;
   private Context context;
   WebDownloadService webService;

   public TaskManager2(Context context, ServiceBridge serviceClient) {
      this.context = context;
      this.serviceClient = serviceClient;
   }

   /**
    * A null or empty URL gives false, and a URL with no scheme yields a null scheme, which is not
    * in the list.
    */
   private boolean isHttpUrl(String url) {
      if (!TextUtils.isEmpty(url)) {
         String scheme = Uri.parse(url).getScheme();
         return allowedSchemes.contains(scheme);
      } else {
         return false;
      }
   }

   private void openInBrowser(String url) {
      try {
         Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
         this.context.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         ToastUtils.show(R.string.m7, 0);
      }

   }

   public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
      Logger.debug("HybridWVDownloadListener", "HybridFragmentHelper onDownloadStart url=" + url);
      // The APK branch needs a non-empty MIME type even when the URL contains ".apk". Without one,
      // an APK URL falls to the http branch.
      if (!TextUtils.isEmpty(mimeType) && !TextUtils.isEmpty(url) && (mimeType.equals("application/vnd.android.package-archive") || url.contains(".apk"))) {
         this.enqueueDownload(url, contentLength);
      } else if (this.isHttpUrl(url)) {
         this.downloadWithManager(url, contentDisposition, mimeType);
      }

   }

   final String extractFileName(String url) {
      if (TextUtils.isEmpty(url)) {
         return "unknown";
      } else {
         if (url.contains("?")) {
            int queryStart = url.indexOf("?");
            url = url.substring(0, queryStart);
         }

         int lastSlash = url.lastIndexOf('/');
         url = url.substring(lastSlash + 1);
         if (!TextUtils.isEmpty(url) && url.endsWith(".apk")) {
            url = url.substring(0, url.length() - 4);
         }

         return url;
      }
   }

   /**
    * A result of -1 shows o8 and starts the service download under "app_fm_hybrid"; 0 shows o7;
    * any other value shows o6. Nothing happens unless the context is a FragmentActivity.
    */
   final void showDownloadResult(int result, String url, long contentLength, String fileName) {
      if (this.context instanceof FragmentActivity) {
         FragmentActivity activity = (FragmentActivity)this.context;
         TipPopup popup = new TipPopup(activity, activity.getWindow().getDecorView());
         if (result == -1) {
            popup.setMessage(R.string.o8);

            try {
               this.webService = this.getService();
               if (this.webService != null) {
                  this.webService.download("app_fm_hybrid", url, contentLength, fileName);
               }
            } catch (RemoteException e) {
               e.printStackTrace();
            }
         } else if (result == 0) {
            popup.setMessage(R.string.o7);
         } else {
            popup.setMessage(R.string.o6);
         }

         popup.show();
      }
   }

   private void enqueueDownload(String url, long contentLength) {
      // If no service can be obtained, nothing is queued and nothing is shown.
      this.webService = this.getService();
      if (this.webService != null) {
         TaskExecutor.submit(new DownloadStatusTask(this, url, contentLength));
      }
   }

   private void downloadWithManager(String url, String contentDisposition, String mimeType) {
      DownloadManager manager = (DownloadManager)this.context.getSystemService("download");
      Uri uri = Uri.parse(url);
      DownloadManager.Request request = new DownloadManager.Request(uri);
      String fileName = "";
      if (contentDisposition != null) {
         // Keeps the text after the last "attachment;filename=" (20 characters), then after its
         // last slash. For example, "attachment;filename=a/b.pdf" becomes "a/b.pdf" and then
         // "b.pdf". Without that marker the whole header is used.
         int index = contentDisposition.lastIndexOf("attachment;filename=");
         fileName = contentDisposition;
         if (index >= 0) {
            index += 20;
            fileName = contentDisposition.substring(index);
         }
         // keep only the last path segment so the file stays in the downloads folder
         fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
      }

      // With no name, a random UUID plus the MIME type's extension is used, such as "<uuid>.pdf".
      // An unknown MIME type gives the text "null" as the extension.
      if (CountFormatter.isEmpty(fileName)) {
         UUID uuid = UUID.randomUUID();
         fileName = uuid.toString() + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
      }

      try {
         if (fileName != null) {
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
         }

         request.setVisibleInDownloadsUi(true);
         manager.enqueue(request);
         ToastUtils.show(R.string.iz, 0);
      } catch (Exception e) {
         Logger.debug("HybridWVDownloadListener", "onDownloadStart exception, try to download use browser:" + e.toString());
         this.openInBrowser(url);
      }

   }

   /**
    * Creates the service on the first call and reuses it afterward. If the binder lookup throws,
    * webService stays null and the next call tries again.
    */
   private WebDownloadService getService() {
      if (this.webService == null) {
         try {
            if (this.serviceClient == null) {
               this.webService = new LocalWebDownloadService();
            } else {
               IBinder binder = this.serviceClient.getBinder(3);
               this.webService = WebDownloadService.Stub.asInterface(binder);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      return this.webService;
   }
}
