package funu;

import android.content.Context;

import com.talnero.core.lang.ObjectStore;
import com.talnero.upload.model.UploadEntity;
import com.talnero.upload.model.UploadTask;

import java.util.HashMap;

/**
 * The upload result event: the file's business, size and cloud, the step the upload ended at and
 * the error, if any.
 */
public class UploadStats {
    public static void collectResult(UploadEntity entity, Exception e, UploadTask.Step step) {
        HashMap<String, String> info = new HashMap<>();
        info.put("result", e == null ? "success" : "failed");
        info.put("step", String.valueOf(step));
        info.put("business", entity.getRequest().getBusinessType());
        info.put("file_size", String.valueOf(entity.getFileSize()));
        info.put("upload_source", entity.getUploadSource());
        if (e != null) {
            info.put("error", e.getMessage());
        }
        StatsReporter.onEvent(ObjectStore.getContext(), "UploadResult", info);
    }

    /** The result of an upload pass of the collected ad events ("Adcs_UploadResult"). */
    public static void collectUploadResult(Context context, boolean success, Exception e, String tag, long duration) {
        HashMap<String, String> info = new HashMap<>();
        info.put("result", success ? "success" : "failed");
        info.put("tag", tag);
        info.put("duration", String.valueOf(duration));
        if (e != null) {
            info.put("error", e.getClass().getSimpleName() + ": " + e.getMessage());
        }
        StatsReporter.onEvent(context, "Adcs_UploadResult", info);
    }
}
