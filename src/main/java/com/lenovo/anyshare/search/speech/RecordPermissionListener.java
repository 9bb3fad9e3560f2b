/*
 * Single-method callback for asking the implementer to request the record permission.
 */
package com.lenovo.anyshare.search.speech;

public interface RecordPermissionListener {
    void onRequestRecordPermission();
}
