package video.watchit.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Stands in for the app server's method dispatch: the table of remote method names that the
 * stand-in server answers, the call that a handler reads its parameters and login from, the error
 * codes that the app's clients check, and the paging that every list method shares.
 */
final class StubMethods {
    /** No such account (the app shows "account not existed" for it). */
    static final int NOT_FOUND = 20100;
    /** No such item, tag, post or comment. */
    static final int NOT_FOUND_ITEM = 20404;
    /** The call needs a login and carried no valid token. */
    static final int NEED_LOGIN = -1010;
    /** Wrong verification code or password. */
    static final int BAD_LOGIN = 30006;
    /** A required parameter is missing or the caller may not do this. */
    static final int BAD_REQUEST = 400;

    static final int DEFAULT_PAGE = 10;

    interface Handler {
        Object handle(Call call) throws StubError, JSONException;
    }

    static final class StubError extends Exception {
        final int code;

        StubError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A reply sent as it is, without the code/message/data envelope. */
    static final class Raw {
        final JSONObject body;

        Raw(JSONObject body) {
            this.body = body;
        }
    }

    private static final Map<String, Handler> HANDLERS = new HashMap<>();

    static {
        ContentMethods.register(HANDLERS);
        SocialMethods.register(HANDLERS);
        AccountMethods.register(HANDLERS);
        CloudConfigMethods.register(HANDLERS);
        MessageMethods.register(HANDLERS);
        AdMethods.register(HANDLERS);
    }

    static Handler get(String method) {
        return HANDLERS.get(method);
    }

    /** One remote call: its parameters, the store and the logged-in user (null without a login). */
    static final class Call {
        final StubStore store;
        final String method;
        final JSONObject params;
        final JSONObject viewer;

        Call(StubStore store, String method, JSONObject params, JSONObject viewer) {
            this.store = store;
            this.method = method;
            this.params = params;
            this.viewer = viewer;
        }

        /** The parameter as a string; null when absent, empty or "null". */
        String str(String key) {
            String value = params.optString(key, "");
            return value.isEmpty() || "null".equals(value) ? null : value;
        }

        String str(String key, String fallbackKey) {
            return str(key) != null ? str(key) : str(fallbackKey);
        }

        String need(String key) throws StubError {
            String value = str(key);
            if (value == null) {
                throw new StubError(BAD_REQUEST, key + " is missing");
            }
            return value;
        }

        int integer(String key, int defaultValue) {
            return params.optInt(key, defaultValue);
        }

        boolean bool(String key) {
            return params.optBoolean(key, false);
        }

        /** A list parameter: a JSON array, or its JSON text (as a GET sends it), or comma-separated. */
        List<String> list(String key) {
            Object value = params.opt(key);
            JSONArray array = value instanceof JSONArray ? (JSONArray) value : null;
            if (array == null && value != null) {
                String text = String.valueOf(value).trim();
                try {
                    array = text.startsWith("[") ? (JSONArray) new JSONTokener(text).nextValue() : null;
                } catch (JSONException | ClassCastException e) {
                    array = null;
                }
                if (array == null) {
                    array = new JSONArray();
                    for (String part : text.split(",")) {
                        if (!part.trim().isEmpty()) {
                            array.put(part.trim());
                        }
                    }
                }
            }
            List<String> list = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                Object element = array.opt(i);
                list.add(element instanceof JSONObject ? ((JSONObject) element).optString("id", ((JSONObject) element).optString("item_id"))
                        : String.valueOf(element));
            }
            return list;
        }

        /** The logged-in user; a call without a valid token is refused. */
        JSONObject login() throws StubError {
            if (viewer == null) {
                throw new StubError(NEED_LOGIN, "login required");
            }
            return viewer;
        }

        String viewerId() {
            return viewer == null ? null : viewer.optString("id");
        }

        /** The record with the id, or the not-found error. */
        JSONObject find(Map<String, JSONObject> records, String id) throws StubError {
            JSONObject record = id == null ? null : records.get(id);
            if (record == null) {
                throw new StubError(records == store.users ? NOT_FOUND : NOT_FOUND_ITEM, "no such id: " + id);
            }
            return record;
        }

        /** Page size from page_size, size or count (page_num is the page's index, 0 first). */
        int pageSize() {
            int size = integer("page_size", integer("size", integer("count", DEFAULT_PAGE)));
            return size <= 0 ? DEFAULT_PAGE : Math.min(size, 50);
        }
    }

    interface Render {
        JSONObject render(JSONObject record) throws JSONException;
    }

    /**
     * Cuts a page of the records: after the record whose id (or card id) is lastId, or else at page
     * page_num (0 first). Renders it into out[key] with have_next, and last_id and page_extra (the
     * page's last id, which a next call may send back as last_id or page_extra). An unknown lastId
     * gives an empty last page.
     */
    static JSONObject page(Call c, List<JSONObject> records, String lastId, String key, Render render) throws JSONException {
        int start = Math.max(0, c.integer("page_num", 0)) * c.pageSize();
        if (lastId != null) {
            start = records.size();
            for (int i = 0; i < records.size(); i++) {
                String id = records.get(i).optString("id");
                if (lastId.equals(id) || lastId.equals("card_" + id)) {
                    start = i + 1;
                    break;
                }
            }
        }
        return slice(c, records, start, key, render);
    }

    /** The page at the numeric offset next_offset, or else at page page_num; sets have_next and next_offset. */
    static JSONObject pageAt(Call c, List<JSONObject> records, String offset, String key, Render render) throws JSONException {
        int start = Math.max(0, c.integer("page_num", 0)) * c.pageSize();
        try {
            start = offset == null ? start : Math.max(0, Integer.parseInt(offset));
        } catch (NumberFormatException e) {
            start = 0;
        }
        JSONObject out = slice(c, records, start, key, render);
        return out.put("next_offset", String.valueOf(Math.min(records.size(), start + c.pageSize())));
    }

    private static JSONObject slice(Call c, List<JSONObject> records, int start, String key, Render render) throws JSONException {
        int end = Math.min(records.size(), start + c.pageSize());
        JSONArray array = new JSONArray();
        for (int i = start; i < end; i++) {
            array.put(render.render(records.get(i)));
        }
        JSONObject out = new JSONObject().put(key, array).put("have_next", end < records.size());
        if (end > start) {
            out.put("last_id", records.get(end - 1).optString("id"));
            out.put("page_extra", records.get(end - 1).optString("id"));
        }
        return out;
    }

    private StubMethods() {
    }
}
