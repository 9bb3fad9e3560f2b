package com.talnero.core.utils.inject;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipFile;

/**
 * Reads the values injected into an APK after it was built: a JSON object of strings in the
 * archive's comment (a ZIP comment leaves the signed entries as they are).
 */
public final class ApkInjectReader {
    private ApkInjectReader() {
    }

    /** The injected values; empty when the APK carries none. */
    public static Map<String, String> readValues(File apk) throws IOException {
        Map<String, String> values = new HashMap<>();
        String comment;
        try (ZipFile zip = new ZipFile(apk)) {
            comment = zip.getComment();
        }
        if (comment == null || comment.trim().isEmpty()) {
            return values;
        }
        try {
            JSONObject json = new JSONObject(comment);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.optString(key));
            }
        } catch (org.json.JSONException e) {
            // a comment that is not ours holds no values
        }
        return values;
    }
}
