package com.talnero.ads.download;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.db.CommandHandler;

/**
 * The ads' downloads at a sync: the ad commands that wait (files to fetch ahead) run.
 */
public class DownloadSync {

    public static void sync() {
        CommandHandler.executeCommands(ContextHolder.getContext());
    }
}
