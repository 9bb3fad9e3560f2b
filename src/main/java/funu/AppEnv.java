package funu;

/**
 * The app's environment: which servers it talks to, as the ad settings name them under
 * "server_env" (such as "TEST_SERVERS"); empty when none is set.
 */
public class AppEnv {

    public static String getServerEnv() {
        String env = AdSettings.getValue("server_env");
        return env == null ? "" : env;
    }
}
