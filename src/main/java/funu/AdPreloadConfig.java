package funu;

import com.talnero.ads.ContextHolder;
import com.talnero.core.Settings;

/**
 * The cloud's configs of the ads loaded ahead of time (the CPT ads and the offline ads), kept in
 * the "ad_preload" settings as their JSON text.
 */
public class AdPreloadConfig {

    public static void setCptConfig(String json) {
        new Settings(ContextHolder.getContext(), "ad_preload").set("cpt_config", json);
    }

    public static void setOfflineConfig(String json) {
        new Settings(ContextHolder.getContext(), "ad_preload").set("offline_config", json);
    }
}
