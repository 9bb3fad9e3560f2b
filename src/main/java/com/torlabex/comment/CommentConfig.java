/*
 * Supplies the four host string resource ids that HostConfig reads, and exposes one shared
 * instance that CommentApiImpl passes to RmBaseClient.request for most comment calls.
 */
package com.torlabex.comment;

import com.talnero.net.rmframework.HostConfig;

import video.watchit.R;

public class CommentConfig extends HostConfig {


    @Override
    protected int getMainHostResId() {
        return R.string.wc;
    }

    @Override
    protected int getBackupHostResId() {
        return R.string.wd;
    }

    @Override
    protected int getTestHostResId() {
        return R.string.we;
    }

    @Override
    protected int getDevHostResId() {
        return R.string.wf;
    }

    public static CommentConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder defers building the instance until getInstance first runs, and class
     * initialization creates it once.
     */
    private static final class SingletonHolder {
        private static final CommentConfig INSTANCE = new CommentConfig();
    }
}
