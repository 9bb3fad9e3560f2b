package funu;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The messages still waiting in the main queue when a state was taken.
 */
public class MessageQueue2 {
    final List<ChildItem> messages = new ArrayList<>();

    JSONArray toJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (ChildItem item : this.messages) {
            array.put(item.toJson());
        }
        return array;
    }
}
