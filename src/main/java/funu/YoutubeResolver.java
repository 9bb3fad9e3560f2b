package funu;

import com.talnero.download.task.DirectLinkParser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Resolves a video's source page to the direct link of its file: the address that the page leads
 * to (following redirects) when what it serves is a media file. A page that serves anything else
 * (an HTML page) has no direct link that can be found here, and resolves to an empty url. The
 * result's extra is the file's content type.
 */
public final class YoutubeResolver implements DirectLinkParser {
    private YoutubeResolver() {
    }

    /** A resolver for the links of one resolution (the server's page gives one file for each). */
    public static YoutubeResolver forResolution(String resolution) {
        return new YoutubeResolver();
    }

    @Override
    public Result resolve(String pageUrl, String resolution) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(pageUrl).openConnection();
        try {
            conn.setRequestMethod("HEAD");
            conn.setInstanceFollowRedirects(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            String type = conn.getResponseCode() == HttpURLConnection.HTTP_OK ? conn.getContentType() : null;
            boolean media = type != null && (type.startsWith("video/") || type.startsWith("audio/")
                    || type.startsWith("application/octet-stream"));
            return new Result(media ? conn.getURL().toString() : "", media ? type : null);
        } finally {
            conn.disconnect();
        }
    }
}
