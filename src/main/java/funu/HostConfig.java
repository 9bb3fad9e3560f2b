package funu;

import com.talnero.ads.ContextHolder;

/**
 * The host (and path) that the collected ad events are uploaded to: the setting "adcs_host",
 * which runs and tests point at this machine.
 */
public class HostConfig {
    static final String DEFAULT_HOST = "upload.example/ping/beyla";

    public static String getHost() {
        return ConfigStore.getString(ContextHolder.getContext(), "adcs_host", DEFAULT_HOST);
    }
}
