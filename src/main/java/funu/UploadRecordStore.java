package funu;

import com.talnero.upload.model.UploadEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The uploads this process finished, by local file path, so that the same file is not sent twice.
 */
public class UploadRecordStore {
    private static final UploadRecordStore INSTANCE = new UploadRecordStore();

    private final Map<String, UploadEntity> records = new HashMap<>();

    public static UploadRecordStore getInstance() {
        return INSTANCE;
    }

    public synchronized void add(UploadEntity entity) {
        records.put(entity.getRequest().getFilePath(), entity);
    }

    public synchronized List<UploadEntity> findByPath(String path) {
        List<UploadEntity> list = new ArrayList<>();
        UploadEntity entity = records.get(path);
        if (entity != null) {
            list.add(entity);
        }
        return list;
    }
}
