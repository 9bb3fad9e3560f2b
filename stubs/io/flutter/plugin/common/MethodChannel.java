/*
 * Stand-in for the Flutter embedding's MethodChannel (io.flutter.plugin.common), which no
 * registry serves: a named channel on a messenger whose method calls go to its handler. Calls and
 * answers travel as Flutter's JSON method codec writes them: a call is {"method": name, "args":
 * arguments} (a JSON array of arguments arrives as a list), a success [result], an error [code,
 * message, details], a missing method no answer.
 */
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** The handler of the channel's calls; null removes it. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            try {
                JSONObject call = new JSONObject(StandardCharsets.UTF_8.decode(message).toString());
                Object args = call.opt("args");
                if (args instanceof JSONArray) {
                    ArrayList<Object> list = new ArrayList<>();
                    for (int i = 0; i < ((JSONArray) args).length(); i++) {
                        list.add(((JSONArray) args).get(i));
                    }
                    args = list;
                }
                handler.onMethodCall(new MethodCall(call.getString("method"), args == JSONObject.NULL ? null : args),
                        new Result() {
                            @Override
                            public void success(Object result) {
                                reply.reply(encode(new JSONArray().put(result == null ? JSONObject.NULL : result)));
                            }

                            @Override
                            public void error(String errorCode, String errorMessage, Object errorDetails) {
                                reply.reply(encode(new JSONArray().put(errorCode).put(errorMessage).put(errorDetails)));
                            }

                            @Override
                            public void notImplemented() {
                                reply.reply(null);
                            }
                        });
            } catch (Exception e) {
                reply.reply(encode(new JSONArray().put("error").put(e.toString()).put(JSONObject.NULL)));
            }
        });
    }

    private static ByteBuffer encode(JSONArray answer) {
        return ByteBuffer.wrap(answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Handles the channel's method calls. */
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
