/*
 * Task that asks the Android media scanner to scan the file from HelpZipFile.getFile, using the
 * controller's activity as context. Scan completion is reported to a ScanCompletedListener built
 * with this task, which exposes the controller and dialog fields.
 */
package com.lenovo.anyshare.help;

import android.media.MediaScannerConnection;

import com.talnero.core.io.sfile.SFile;
import com.talnero.widget.dialog.base.SIDialogFragment;

import funu.TaskExecutor;

class ZipScanTask extends TaskExecutor.Task {

    final SIDialogFragment dialog;
    final HelpMainActivity.HelpMainController controller;

    ZipScanTask(HelpMainActivity.HelpMainController helpMainController, String s, SIDialogFragment siDialogFragment) {
        super(s);
        controller = helpMainController;
        this.dialog = siDialogFragment;
    }

    @Override
    public void execute() {
        SFile sFile = HelpZipFile.getFile();
        // Make the exported zip visible to the media scanner
        MediaScannerConnection.scanFile(controller.activity, new String[]{sFile.getAbsolutePath()}, new String[]{"application/zip"}, new ScanCompletedListener(this));
    }
}
