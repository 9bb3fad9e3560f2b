package funu;

import com.talnero.ads.AdInitializer;

/**
 * A start step of the ads part; the initializer that creates it sets {@link #initializer} before it
 * runs.
 */
public abstract class StartupTask implements Runnable {
    public AdInitializer initializer;
}
