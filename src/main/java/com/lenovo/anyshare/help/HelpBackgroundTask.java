/*
 * Task whose execute passes FileStoreManager's data directory to StorageUtils.process; the
 * constructor just forwards its string to the base task.
 */
package com.lenovo.anyshare.help;

import funu.FileStoreManager;
import funu.StorageUtils;
import funu.TaskExecutor;

final class HelpBackgroundTask extends TaskExecutor.Task {
    HelpBackgroundTask(String s)     {
        super(s);
    }

    @Override
    public void execute() {
        StorageUtils.process(FileStoreManager.getDataDir());
    }
}
