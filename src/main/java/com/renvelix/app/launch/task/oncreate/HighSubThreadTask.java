/*
 * High-priority background startup job. It registers cloud commands and push handlers, sets up
 * Lottie networking and cached compositions, and on a cold start may store a fixed default
 * location. It then schedules the alive scheduler, runs a batch of module initializers, starts
 * connectivity monitoring, reports the stats proportion config and initializes tip layouts. Lottie
 * failures are caught and logged, but exceptions from the later calls propagate out of run.
 */
package com.renvelix.app.launch.task.oncreate;

import android.text.TextUtils;

import com.renvelix.app.init.cloud.command.CloudCommandInit;
import com.lenovo.anyshare.country.CountryCodeProvider;
import com.lenovo.anyshare.main.preference.ContentPreferenceSettings;
import com.talnero.ads.ConnectivityMonitor;
import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.StatsReporter;
import com.talnero.core.utils.AppFlags;
import com.talnero.follow.FollowPrefs;
import com.talnero.minivideo.helper.GuideHelper;
import com.talnero.preload.lottie.LottieCompositionCache;
import com.talnero.siplayer.utils.PlayerInitializer;
import com.talnero.stats.StatsThrottle;
import com.talnero.taskdispatcher.task.impl.AsyncTaskJob;
import com.talnero.unread.UnreadStorage;

import funu.AdInitManager;
import funu.AliveScheduler;
import funu.EventTracker;
import funu.KeyboardHeightStore;
import funu.LanguageProfileHelper;
import funu.LocationStore;
import funu.LottieInitializer;
import funu.OkHttpClientHolder;
import funu.PreferenceInitializer;
import funu.SessionHelper;
import funu.StartupHelper;
import funu.TipLayoutUtils;
import funu.TipPrefs;

public class HighSubThreadTask extends AsyncTaskJob {
    @Override
    public int priority() {
        return -5;
    }

    @Override
    public int threadPriority() {
        return -19;
    }

    @Override
    public void run() {
        // Runs first, so command and push handlers exist before the rest of this job.
        CloudCommandInit.registerCommands();
        initNetAndLottie();

        if (AppFlags.isColdStart()) {
            // 按国家或系统语言设置默认位置
            String country = CountryCodeProvider.getCountryCode(context);
            // The location is set when the country code is restricted, or when it is empty and the
            // startup locale resolves to "zh-CN". For example, an empty code with any other
            // language leaves the location untouched.
            if (CountryCodeProvider.isRestrictedCountry(country)
                    || (TextUtils.isEmpty(country) && "zh-CN".equals(LanguageProfileHelper.resolveLanguage(LanguageProfileHelper.defaultLocale)))
                    ) {
                LocationStore.setLocation(-4.0, 96.0);
            }
        }

        AliveScheduler.getInstance().schedule();

        initModules();
        ConnectivityMonitor.init();
        // Reads the "stats_event_proportion" config value and hands it to the reporter.
        StatsReporter.report(ConfigHelper.getConfig(AppContext.getContext(), "stats_event_proportion"));
        TipLayoutUtils.init();
    }


    private void initNetAndLottie() {
        // Separate try blocks let the composition preload still run when the client-based init
        // fails.
        try {
            LottieInitializer.init(OkHttpClientHolder.getClient());
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            LottieCompositionCache.preloadAll();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void initModules() {
        TipPrefs.initPrefs();
        PreferenceInitializer.init();
        ContentPreferenceSettings.initSettings();
        GuideHelper.reset();
        StartupHelper.run();
        AdInitManager.init();
        UnreadStorage.reset();
        KeyboardHeightStore.prefetchHeight();
        FollowPrefs.touchSettings();
        SessionHelper.start();
        PlayerInitializer.init();

        EventTracker.init();
        StatsThrottle.initSettings();
    }
}
