package funu;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A view's place on the screen and its size as JSON, which the view tree visitors report.
 */
final class BoundsJson {

    private BoundsJson() {
    }

    static JSONObject create(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x);
            json.put("y", y);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException ignored) {
            // put throws only for a null key or a non-finite number; neither occurs here.
        }
        return json;
    }
}
