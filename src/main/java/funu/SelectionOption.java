/*
 * Pairs an option id with a status code, where 1 means active and 0 inactive, and converts it to
 * and from a JSON object with the keys option_id and status.
 */
package funu;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectionOption {

    private String optionId;

    private int status;

    public SelectionOption(String optionId) {
        this.optionId = optionId;
        this.status = 0;
    }

    public SelectionOption(String optionId, boolean active) {
        this.optionId = optionId;
        if (active) {
            this.status = 1;
        } else {
            this.status = 0;
        }
    }

    /**
     * Returns null when the text is not a JSON object or lacks either key. The status is kept as
     * stored, so a value such as 2 reads as inactive.
     */
    public static SelectionOption fromJson(String jsonText) {
        SelectionOption option;
        try {
            JSONObject json = new JSONObject(jsonText);
            option = new SelectionOption(json.getString("option_id"));
            option.status = json.getInt("status");
            return option;
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean isActive() {
        return this.status == 1;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        String result = "";
        try {
            json.put("option_id", this.optionId);
            json.put("status", this.status);
            return json.toString();
        } catch (JSONException e) {
            // Falls back to "" when a put fails.
            return result;
        }
    }

    public String getOptionId() {
        return this.optionId;
    }

}
