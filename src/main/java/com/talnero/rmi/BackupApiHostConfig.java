/*
 * Second host provider that returns the same alpha, dev and wtest resource ids as ApiHostConfig
 * but a different resource for the primary host. Its one instance is created on the first
 * getInstance call through a nested holder class.
 */
package com.talnero.rmi;

import com.talnero.net.rmframework.ApiHostProvider;

import video.watchit.R;

public class BackupApiHostConfig extends ApiHostProvider {
    @Override
    protected int getAlphaHostRes() {
        return R.string.wx;
    }

    @Override
    protected int getDevHostRes() {
        return R.string.wy;
    }

    @Override
    protected int getPrimaryHostRes() {
        return R.string.wz;
    }

    @Override
    protected int getWtestHostRes() {
        return R.string.x0;
    }


    public static BackupApiHostConfig getInstance() {
        return BackupApiHostConfig.InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final BackupApiHostConfig INSTANCE = new BackupApiHostConfig();
    }
}
