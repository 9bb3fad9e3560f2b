package funu;

import android.util.Pair;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Gives the address that a server URL is sent to, and follows an ad's tracking URL through its
 * redirects, on a background thread, to the address it ends at (a store link that carries the
 * app's referrer).
 */
public class UrlResolver {
    private static final int MAX_REDIRECTS = 10;

    public interface Listener {
        void onSuccess(String url);

        void onFailed(String reason);
    }

    /**
     * The URL to send to and the host it was switched from, as AdTestServerConfig's DNS switch
     * gives them.
     */
    public static Pair<String, String> resolve(String url) {
        return AdTestServerConfig.resolveUrl(url);
    }

    public static void resolve(final String url, final Listener listener) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    listener.onSuccess(follow(url));
                } catch (Exception e) {
                    listener.onFailed(String.valueOf(e));
                }
            }
        });
    }

    /** The last address of the redirects; one that isn't http(s), such as a market link, ends them. */
    public static String follow(String url) throws Exception {
        String current = url;
        for (int i = 0; i < MAX_REDIRECTS && current.startsWith("http"); i++) {
            HttpURLConnection connection = (HttpURLConnection) new URL(current).openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try {
                int code = connection.getResponseCode();
                String location = connection.getHeaderField("Location");
                if (code < 300 || code >= 400 || location == null) {
                    return current;
                }
                if (!location.startsWith("http") && !location.startsWith("/")) {
                    return location;
                }
                current = new URL(new URL(current), location).toString();
            } finally {
                connection.disconnect();
            }
        }
        return current;
    }
}
