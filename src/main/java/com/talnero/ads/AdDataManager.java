package com.talnero.ads;

import android.content.Context;

import com.talnero.ads.inject.AdDataGateway;
import com.talnero.core.ConfigHelper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ads' CPI data: the executor its reports go out on, the host's gateway and the cloud's CPI
 * settings.
 */
public class AdDataManager {
    private static final AdDataManager instance = new AdDataManager();

    private final Executor executor = Executors.newSingleThreadExecutor();
    private final AdDataGateway gateway = new AdDataGatewayImpl(this);
    private final CpiConfig cpiConfig = new CpiConfig();

    public static AdDataManager getInstance() {
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }

    public AdDataGateway getGateway() {
        return gateway;
    }

    public CpiConfig getCpiConfig() {
        return cpiConfig;
    }

    /** The cloud's CPI settings. */
    public static class CpiConfig {

        /**
         * Whether the cloud lists the package's version as one the ads installed ("cpi_install":
         * {package: version code}).
         */
        public boolean isInstall(String pkgName, int versionCode) {
            try {
                JSONObject installs = new JSONObject(ConfigHelper.getString(context(), "cpi_install", "{}"));
                return installs.has(pkgName) && installs.optInt(pkgName) == versionCode;
            } catch (JSONException e) {
                return false;
            }
        }

        /** Whether a package's CPI report is sent again; on unless the cloud says no. */
        public boolean isRetryEnabled() {
            return ConfigHelper.getBooleanConfig(context(), "cpi_retry_enabled", true);
        }

        /** Whether the action ("install", ...) is reported; on unless the cloud says no. */
        public boolean isActionEnabled(String action) {
            return ConfigHelper.getBooleanConfig(context(), "cpi_action_" + action, true);
        }

        private static Context context() {
            return ContextHolder.getContext();
        }
    }
}
