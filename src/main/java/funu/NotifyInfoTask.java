package funu;

import com.talnero.ccm.base.DisplayInfos;
import com.talnero.core.Logger;
import com.talnero.core.lang.AppContext;

/**
 * Shows a pushed command's notification through the notify handler; source names where the push
 * came from (the device's push type).
 */
class NotifyInfoTask implements Runnable {
    final DisplayInfos.NotifyInfo info;
    final String source;

    NotifyInfoTask(DisplayInfos.NotifyInfo info, String source) {
        this.info = info;
        this.source = source;
    }

    @Override
    public void run() {
        Logger.d("NotifyInfoTask", "show " + info.cmdId + " from " + source);
        ServiceRegistry.getSecondary().showNotification(AppContext.get(), info, false);
    }
}
