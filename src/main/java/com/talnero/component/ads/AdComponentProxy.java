package com.talnero.component.ads;

/**
 * The ad component's work that the app's start asks for: the ads' preload at the splash and the
 * ads' sync work, done by its {@link Callback}.
 */
public class AdComponentProxy {

    public interface Callback {
        /** Preloads the splash's ad layers after delay (ms). */
        void doPreloadAdInFlash(boolean shouldScroll, boolean forceThread, long delay);

        /** The ads' sync work of a cloud sync (from: what started it). */
        void doSyncWork(String from, boolean firstLaunch, boolean appFirstLaunch);
    }
}
