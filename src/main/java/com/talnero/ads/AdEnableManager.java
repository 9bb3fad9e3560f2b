package com.talnero.ads;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import funu.Prefs;

/**
 * Whether the user lets the ad networks use personal data (GDPR consent, "key_gdpr_value" as the
 * app saved it; allowed where no answer was asked for), and the networks that follow changes.
 */
public class AdEnableManager {
    private static final AdEnableManager sInstance = new AdEnableManager();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onGDPRStatusChange(boolean status);
    }

    public static AdEnableManager getInstance() {
        return sInstance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public boolean isEnabled() {
        return !Prefs.contains2("key_gdpr_value") || Prefs.getBoolean2("key_gdpr_value");
    }
}
