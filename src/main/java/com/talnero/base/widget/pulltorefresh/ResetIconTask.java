package com.talnero.base.widget.pulltorefresh;

import funu.TaskExecutor;

/**
 * Stops the header's icon and lets it follow the next pull again, on the main thread.
 */
class ResetIconTask extends TaskExecutor.UITask {
    private final PullHeaderLayout header;

    ResetIconTask(PullHeaderLayout header) {
        this.header = header;
    }

    @Override
    public void callback(Exception e) {
        header.resetIcon();
    }
}
