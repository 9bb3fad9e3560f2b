/*
 * Prepares a list of images for a feedback submission. Each item's file is compressed into a
 * feedback cache directory; if that yields nothing, the file is copied there, and if the copy
 * fails too, the original file is used. The chosen file's absolute path is stored under the key
 * FeedbackApi.buildKey makes for it. The cache directory path is looked up once and then kept in a
 * static field.
 */
package funu;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.talnero.content.base.ContentItem;
import com.talnero.core.io.sfile.SFile;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.ui.ImageCompressor;
import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.sdkfeedback.api.FeedbackApi;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class FeedbackFiles {

    /**
     * Stays empty until first resolved; getCachePath fills it on first use and returns the stored
     * value afterwards.
     */
    private static String cachePath = "";

    private static String getCachePath(Context context) {
        if (!TextUtils.isEmpty(cachePath)) {
            return cachePath;
        }
        cachePath = PathHelper.getCacheDirPath(context, "feedback_cache");
        return cachePath;
    }

    /**
     * Returns null for a null or empty list, otherwise one entry per item in list order. If two
     * items produce equal keys, the later path replaces the earlier one.
     */
    public static ArrayMap<String, String> buildFeedbackPaths(List<ContentItem> items) throws MobileClientException {
        if (items == null || items.isEmpty()) {
            return null;
        }
        ArrayMap<String, String> localPaths = new ArrayMap<>();
        for (int i = 0; i < items.size(); i++) {
            ContentItem item = items.get(i);
            File oriPic = new File(item.getFilePath());
            ImageCompressor imageCache = new ImageCompressor(AppContext.getContext());
            imageCache.setOutputDir(getCachePath(AppContext.getContext()));
            File picFile = imageCache.compress(oriPic);
            if (picFile == null) {
                // Compression produced no file, so the original is copied into the cache under its
                // own name. A failed copy is only printed.
                try {
                    String cachePath = getCachePath(AppContext.getContext()) + File.separator + oriPic.getName();
                    PathHelper.copyFile(SFile.create(oriPic), SFile.create(cachePath));
                    picFile = new File(cachePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This is still null only when the copy threw, because picFile is assigned only after
            // copyFile returns.
            if (picFile == null) {
                picFile = oriPic;
            }
            String key = FeedbackApi.buildKey("1", picFile);
            localPaths.put(key, picFile.getAbsolutePath());
        }
        return localPaths;
    }
}
