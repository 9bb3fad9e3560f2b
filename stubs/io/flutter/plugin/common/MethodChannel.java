/*
 * Stand-in for the Flutter embedding's MethodChannel (io.flutter.plugin.common), which no
 * registry serves: a named channel on a messenger whose calls a handler takes, and the Result type
 * that the app's handlers answer a call through. Messages use the JSON method codec's form: a call
 * is {"method": NAME, "args": ARGS} in UTF-8, an answer [RESULT], an error [CODE, MESSAGE, DETAILS],
 * and no message answers a method that is not there.
 */
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Hands the channel's calls to the handler; null takes the channel's handler away. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call;
            try {
                JSONObject json = new JSONObject(StringCodec.INSTANCE.decodeMessage(message));
                call = new MethodCall(json.getString("method"), decode(json.opt("args")));
            } catch (JSONException e) {
                reply.reply(null);
                return;
            }
            handler.onMethodCall(call, new Result() {
                @Override
                public void success(Object result) {
                    reply.reply(encode(new JSONArray().put(JSONObject.wrap(result))));
                }

                @Override
                public void error(String errorCode, String errorMessage, Object errorDetails) {
                    reply.reply(encode(new JSONArray().put(errorCode).put(JSONObject.wrap(errorMessage))
                            .put(JSONObject.wrap(errorDetails))));
                }

                @Override
                public void notImplemented() {
                    reply.reply(null);
                }
            });
        });
    }

    private static Object decode(Object value) throws JSONException {
        if (value instanceof JSONArray) {
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(decode(((JSONArray) value).get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    private static ByteBuffer encode(JSONArray answer) {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        buffer.flip();
        return buffer;
    }

    /** Takes the calls of a channel. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The answer to one method call: a value, an error, or that no such method is there. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
