package com.talnero.ads.player.vast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Xml;

import com.talnero.ads.download.DownloadError;
import com.talnero.ads.download.DownloadListener2;
import com.talnero.ads.download.VastDownloadManager;
import com.talnero.ads.player.vast.utils.VastExecutors;

import funu.AppLogger;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Reads a VAST document into its video's config off the main thread: the first MediaFile of the
 * document (an mp4 one where there is one). With caching on, the video is downloaded first, into
 * the video cache. The listener hears the config on the main thread, or null when the document
 * names no video or its download failed.
 */
public class VastManager {
    private static final String TAG = "AD.VastManager";

    public interface Listener {
        void onVastConfigPrepared(VastVideoConfig config);
    }

    private final Context context;
    private final boolean cacheVideo;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VastManager(Context context, boolean cacheVideo) {
        this.context = context;
        this.cacheVideo = cacheVideo;
    }

    /** Reads the document of the creative; context is the one its download keeps. */
    public void prepareVastVideoConfig(String vastXml, Listener listener, String creativeId, Context context) {
        VastExecutors.getExecutor().execute(() -> {
            String mediaUrl = readMediaFileUrl(vastXml);
            AppLogger.debug(TAG, "creative " + creativeId + " media file: " + mediaUrl);
            if (TextUtils.isEmpty(mediaUrl)) {
                deliver(listener, null);
                return;
            }
            VastVideoConfig config = new VastVideoConfig(mediaUrl);
            if (!cacheVideo) {
                deliver(listener, config);
                return;
            }
            VastDownloadManager downloader = new VastDownloadManager(context == null ? this.context : context);
            downloader.setVideoUrl(mediaUrl);
            downloader.download(new DownloadListener2() {
                @Override
                public void onSuccess(String modifyUrl, String path, long fileSize) {
                    config.setDiskMediaFileUrl(path);
                    deliver(listener, config);
                }

                @Override
                public void onFailed(String modifyUrl, DownloadError error) {
                    deliver(listener, null);
                }
            });
        });
    }

    private void deliver(Listener listener, VastVideoConfig config) {
        handler.post(() -> listener.onVastConfigPrepared(config));
    }

    /** The first mp4 MediaFile's address of the document, else its first one; null for none. */
    static String readMediaFileUrl(String vastXml) {
        String first = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(vastXml));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"MediaFile".equals(parser.getName())) {
                    continue;
                }
                String type = parser.getAttributeValue(null, "type");
                String url = parser.nextText().trim();
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                if ("video/mp4".equalsIgnoreCase(type)) {
                    return url;
                }
                if (first == null) {
                    first = url;
                }
            }
        } catch (Exception e) {
            AppLogger.debug(TAG, "not a VAST document: " + e.getMessage());
        }
        return first;
    }
}
