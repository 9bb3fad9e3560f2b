/*
 * Holds a session's executed messages and its pending MessageQueue2, and renders both as JSON text
 * through toString.
 */
package funu;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageQueueState {
    public String executedId;
    public String sessionId;
    List<ChildItem> executedMessages = new ArrayList<>();
    MessageQueue2 messageQueue = new MessageQueue2();

    @Override
    public String toString() {
        String result = "";
        try {
            JSONArray jSONArray = new JSONArray();
            for (ChildItem childItem : this.executedMessages) {
                jSONArray.put(childItem.toJson());
            }
            JSONObject jSONObject = new JSONObject();
            // Each key is written only when its list is non-empty, so a state with nothing
            // executed or queued prints "{}".
            if (jSONArray.length() > 0) {
                jSONObject.put("executed_msg", jSONArray);
            }
            if (this.messageQueue.messages.size() > 0) {
                jSONObject.put("msg_in_queue", this.messageQueue.toJson());
            }
            result = jSONObject.toString();
            return result;
        } catch (JSONException e) {
            // result is assigned only after the whole object is built, so a JSONException returns
            // "" rather than partial JSON.
            return result;
        }
    }
}
