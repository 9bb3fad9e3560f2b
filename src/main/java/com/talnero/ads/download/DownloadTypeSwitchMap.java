/*
 * Lookup table from DownloadReporter.DownloadType ordinal to a case number: DOWNLOAD_CENTER 1,
 * DOWNLOAD_GP 2, DOWNLOAD_GP_IS_LOGIN 3, OTHER 4.
 */
package com.talnero.ads.download;

class DownloadTypeSwitchMap {
    static final int[] $SwitchMap$com$talnero$ads$download$DownloadReporter$DownloadType = new int[DownloadReporter.DownloadType.values().length];

    static {
        // Each entry sits in its own try block. If a constant is missing at run time, only its
        // slot stays 0 and the other entries are still filled.
        try {
            $SwitchMap$com$talnero$ads$download$DownloadReporter$DownloadType[DownloadReporter.DownloadType.DOWNLOAD_CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talnero$ads$download$DownloadReporter$DownloadType[DownloadReporter.DownloadType.DOWNLOAD_GP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talnero$ads$download$DownloadReporter$DownloadType[DownloadReporter.DownloadType.DOWNLOAD_GP_IS_LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$talnero$ads$download$DownloadReporter$DownloadType[DownloadReporter.DownloadType.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
