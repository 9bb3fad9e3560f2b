/*
 * Table that maps download record status ordinals to small case numbers for switch statements.
 */
package funu;

import com.talnero.download.task.DownloadRecord;

class DownloadStatusMapper {

    static final int[] $SwitchMap$com$talnero$ads$download$base$DownloadRecord$Status =
            new int[DownloadRecord.Status.values().length];

    static {
        try {
            // Only COMPLETED gets 1; every other slot stays 0, and a missing constant at runtime
            // is tolerated.
            $SwitchMap$com$talnero$ads$download$base$DownloadRecord$Status[DownloadRecord.Status.COMPLETED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
