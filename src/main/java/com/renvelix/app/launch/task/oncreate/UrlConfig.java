package com.renvelix.app.launch.task.oncreate;

import com.talnero.core.lang.AppContext;
import com.talnero.net.rmframework.NetConfigRegistry;

import video.watchit.R;

class UrlConfig implements NetConfigRegistry.UrlProvider {
    final CommonMainTask mainTask;

    UrlConfig(CommonMainTask mainTask) {
        this.mainTask = mainTask;
    }

    @Override
    public String getApiHost() {
        // Read through AppContext rather than through the held task, so AppContext must be set
        // before any getter runs.
        return "https://" + AppContext.getContext().getResources().getString(R.string.w8);
    }

    @Override
    public String getCdnHost() {
        return "https://" + AppContext.getContext().getResources().getString(R.string.w5);
    }

    @Override
    public String getStaticHost() {
        return "https://" + AppContext.getContext().getResources().getString(R.string.w6);
    }

    @Override
    public String getWebHost() {
        return "https://" + AppContext.getContext().getResources().getString(R.string.w7);
    }

    @Override
    public String getSecureWebHost() {
        return "https://" + AppContext.getContext().getResources().getString(R.string.w7);
    }
}
