package funu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renvelix.app.AppStartTest;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StringCodec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Flutter entry: the Medusa plugin, attached to an engine, answers a method call on its
 * channel through MedusaHandler, and keeps the Flutter side's error as a crash report.
 */
@RunWith(RobolectricTestRunner.class)
public class MedusaFlutterPluginTest {

    /** The engine's side of the messenger: the handlers by channel, and a message sent as Dart sends it. */
    private static final class EngineMessenger implements BinaryMessenger {
        final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            handlers.get(channel).onMessage(message, callback);
        }

        String send(String channel, String message) {
            String[] answer = {"no answer"};
            ByteBuffer bytes = ByteBuffer.wrap(message.getBytes(StandardCharsets.UTF_8));
            send(channel, bytes, reply -> answer[0] = StringCodec.INSTANCE.decodeMessage(reply));
            return answer[0];
        }
    }

    @Test
    public void aMethodCallOnTheChannelIsAnsweredByTheAppsHandler() throws Exception {
        Application app = AppStartTest.launch();
        EngineMessenger engine = new EngineMessenger();
        PluginBinding binding = new PluginBinding(app, engine);
        MedusaFlutterPlugin plugin = new MedusaFlutterPlugin();
        plugin.onAttach(binding);
        String channel = "com.talnero.flutter.medusa.method";

        String answer = engine.send(channel,
                "{\"method\":\"reportError\",\"args\":[\"#0 main (main.dart:3)\",\"bad state\",\"dart\"]}");

        assertEquals("[null]", answer);
        File[] reports = CrashReporter.getCrashDir().toFile().listFiles((dir, name) -> name.endsWith("_dart.txt"));
        assertEquals(1, reports.length);
        assertTrue(new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8)
                .contains("bad state\n#0 main (main.dart:3)"));
        assertNull("a method the handler lacks is not implemented", engine.send(channel, "{\"method\":\"noSuchMethod\"}"));

        plugin.onDetach(binding);
        assertTrue(engine.handlers.isEmpty());
    }
}
