/*
 * Tables that translate ordinals of ContentType and DownloadRecord.Status into fixed case numbers.
 * A switch over the mapped value therefore keeps working even if an enum's declaration order
 * changes. Slots that are never set stay 0.
 */
package funu;

import com.talnero.core.lang.ContentType;
import com.talnero.download.task.DownloadRecord;

class SwitchMaps {
    /**
     * Sized to the enum's constant count and indexed by ordinal. The values are MUSIC 1, VIDEO 2,
     * PHOTO 3 and APP 4.
     */
    static final int[] $SwitchMap$com$talnero$core$lang$ContentType = new int[ContentType.values().length];
    static final int[] $SwitchMap$com$talnero$download$task$DownloadRecord$Status;

    static {
        // Each assignment catches NoSuchFieldError, so a constant missing at runtime leaves its
        // slot at 0 instead of failing class loading. If MUSIC had ordinal 2, slot 2 would hold 1.
        try {
            $SwitchMap$com$talnero$core$lang$ContentType[ContentType.MUSIC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$talnero$core$lang$ContentType[ContentType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$talnero$core$lang$ContentType[ContentType.PHOTO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$talnero$core$lang$ContentType[ContentType.APP.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        // The second table is built the same way, running from COMPLETED as 1 through
        // NO_ENOUGH_STORAGE as 7.
        $SwitchMap$com$talnero$download$task$DownloadRecord$Status = new int[DownloadRecord.Status.values().length];

        try {
            $SwitchMap$com$talnero$download$task$DownloadRecord$Status[DownloadRecord.Status.COMPLETED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$talnero$download$task$DownloadRecord$Status[DownloadRecord.Status.PROCESSING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$talnero$download$task$DownloadRecord$Status[DownloadRecord.Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$talnero$download$task$DownloadRecord$Status[DownloadRecord.Status.AUTO_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$talnero$download$task$DownloadRecord$Status[DownloadRecord.Status.USER_PAUSE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$talnero$download$task$DownloadRecord$Status[DownloadRecord.Status.MOBILE_PAUSE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$talnero$download$task$DownloadRecord$Status[DownloadRecord.Status.NO_ENOUGH_STORAGE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
