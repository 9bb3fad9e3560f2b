/*
 * Parses a deep-link Uri into a host, a page number taken from the path, and the query parameters
 * as JSON text. A link is valid only when the path yields a nonzero number. Any failure leaves
 * valid false instead of throwing.
 */
package funu;

import android.net.Uri;
import android.text.TextUtils;

import com.talnero.core.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkUri {

    private final String logTag = "DeepLinkUri";

    /**
     * Appends "s" to the scheme from SchemeProvider.
     */
    public static String getSchemePrefix() {
        return SchemeProvider.getScheme() + "s";
    }

    protected Uri uri;

    protected int pageNumber;

    protected String host;

    protected String extraUrl;

    protected boolean valid;


    public DeepLinkUri(Uri uri) {
        try {
            this.uri = uri;
            parse(uri);
        } catch (Exception e) {
            valid = false;
        }
    }

    public int getPageNumber() {
        return pageNumber;
    }

    protected void parse(Uri uri) {
        host = uri.getHost();
        // All slashes are removed, so "/12" gives 12 and "/1/2" also gives 12.
        String pageStr = uri.getPath().replace("/", "");
        if (!TextUtils.isEmpty(pageStr)) {
            try {
                pageNumber = Integer.valueOf(pageStr);
            } catch (Exception e) {
                Logger.logException(logTag, e);
                return;
            }
        }
        // An empty path leaves pageNumber at 0, so parsing ends here with valid still false.
        if (pageNumber == 0) {
            return;
        }
        extraUrl = parseQuery(uri).toString();
        valid = true;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    public String getHost() {
        return host;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isValid() {
        return valid;
    }

    protected JSONObject parseQuery(Uri uri) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The LinkedHashMap keeps the query's order. For a repeated name, getQueryParameter yields
        // its first value.
        for (String v : uri.getQueryParameterNames()) {
            String s = uri.getQueryParameter(v);
            if (s != null) {
                map.put(v, s);
            }
        }
        JSONObject object = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                object.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
        }
        return object;
    }

    public String getType() {
        return "0";
    }

    public boolean needsLogin() {
        return false;
    }
}
