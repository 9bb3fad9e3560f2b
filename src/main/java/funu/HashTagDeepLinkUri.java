/*
 * Parses a hashtag share deep link. When the id query parameter is present, it builds a JSON
 * payload from parseQuery plus source_id, type and a fixed inner_func_type. It then reports the
 * opening with the ref, uid and gup parameters and marks the link valid. The getters expose that
 * JSON as the extra URL, give fixed page, type and host values, and require login.
 */
package funu;

import android.net.Uri;
import android.text.TextUtils;

import com.talnero.core.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class HashTagDeepLinkUri extends DeepLinkUri {
    private String json;

    public HashTagDeepLinkUri(Uri uri) {
        super(uri);
    }

    @Override
    protected void parse(Uri uri) {

        String id = uri.getQueryParameter("id");
        // Without an id this method sets neither valid nor json, which stays null.
        if (TextUtils.isEmpty(id)) {
            return;
        }

        // The type may be absent; it is stored as given.
        String type = uri.getQueryParameter("ty");

        JSONObject jsonObject = parseQuery(uri);
        try {

            jsonObject.put("inner_func_type", 55); //hashtag分享
            jsonObject.put("source_id", id);
            jsonObject.put("type", type);
            json = jsonObject.toString();
            String ref = uri.getQueryParameter("ref");
            String uid = uri.getQueryParameter("uid");
            String gup = uri.getQueryParameter("gup");
            ShareStats.reportLinkOpened(id, ref, uid, gup);
        } catch (JSONException e) {
            Logger.error("HashTagDeepLinkUri", e);
            return;
        }
        // Reached only when every put succeeded; a JSONException returns early, before valid is
        // set.
        valid = true;
    }

    @Override
    public String getExtraUrl() {
        return json;
    }

    @Override
    public int getPageNumber() {
        return 8;
    }

    @Override
    public String getType() {
        return "hashtag_share";
    }

    @Override
    public String getHost() {
        return "hashtag_share";
    }

    @Override
    public boolean needsLogin() {
        return true;
    }
}
