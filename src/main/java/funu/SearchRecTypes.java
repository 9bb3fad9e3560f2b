package funu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A search word that the server recommends, suggests or trends, or that the user searched: its
 * text ("title"), its kind of recommendation ("rec_type"), the search it starts and the action it
 * opens. It writes itself back to the same JSON keys.
 */
public class SearchRecTypes {
    public static final String REC_TYPE_A = "a";
    public static final String REC_TYPE_B = "b";
    public static final String REC_TYPE_D = "d";
    public static final String REC_TYPE_HOT = "hot";
    public static final String REC_TYPE_NEW = "new";
    public static final String REC_TYPE_RECOMMEND = "recommend";

    private final JSONObject json;

    // Declares JSONException as ActionBarView's placeholder item catches it (the JSON is only kept here).
    public SearchRecTypes(JSONObject json) throws JSONException {
        this.json = json;
    }

    public String getId() {
        return json.optString("id");
    }

    public String getText() {
        return json.optString("title");
    }

    public String getSuggestion() {
        return getText();
    }

    public String getRecType() {
        return json.optString("rec_type");
    }

    public String getSearchType() {
        return json.optString("search_type");
    }

    public String getModule() {
        return json.optString("module");
    }

    public String getLang() {
        return json.optString("lang");
    }

    public String getActionType() {
        return json.optString("action_type");
    }

    public String getActionValue() {
        return json.optString("action_value");
    }

    public String getIndex() {
        return json.optString("index");
    }

    public String getCategory() {
        return json.optString("category");
    }

    public String getLookerCount() {
        return json.optString("looker_count");
    }

    public JSONObject toJSON() {
        return json;
    }
}
