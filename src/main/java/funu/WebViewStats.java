package funu;

import java.util.HashMap;

/**
 * Params of the WebView stats events: each event names the page it is about by its tag.
 */
class WebViewStats {
    static HashMap<String, String> buildParams(String tag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tag", tag);
        return params;
    }
}
