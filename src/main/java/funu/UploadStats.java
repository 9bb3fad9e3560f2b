package funu;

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
}
