package funu;

import com.talnero.download.task.DownloadRecord;

/**
 * A row of the download page: its download record, whether the page is in edit mode and whether
 * the row is checked there.
 */
public class DownloadItem {
    private DownloadRecord record;
    private boolean editable;
    private boolean checked;

    public DownloadItem(DownloadRecord record) {
        this.record = record;
    }

    public DownloadRecord getRecord() {
        return record;
    }

    public void setRecord(DownloadRecord record) {
        this.record = record;
    }

    /** Leaving edit mode unchecks the row. */
    public void setEditState(boolean editable) {
        this.editable = editable;
        if (!editable) {
            checked = false;
        }
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
