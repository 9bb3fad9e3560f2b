package funu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talnero.core.io.sfile.SFile;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.ContentType;
import com.talnero.upload.model.UploadEntity;
import com.talnero.upload.model.UploadRequest;
import com.talnero.upload.model.UploadTask;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import video.watchit.jobs.Screens;

/**
 * The rules of the core's funu pieces that other parts rest on: the router's service lookup, the
 * main-thread message monitor, the upload queue's room and the notification thumbnail's cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreFunuRulesTest {

    public interface Greeter {
        String greet();
    }

    public static class PlainGreeter implements Greeter {
        @Override
        public String greet() {
            return "plain";
        }
    }

    public static class LoudGreeter implements Greeter {
        @Override
        public String greet() {
            return "loud";
        }
    }

    @Test
    public void routerFindsAServiceByKeyKeepsSingletonsAndOrdersByPriority() {
        RouterRegistry.register(Greeter.class, "/test/greeter/plain", PlainGreeter.class, false, 1);
        RouterRegistry.register(Greeter.class, "/test/greeter/loud", LoudGreeter.class, true, 5);

        Greeter plain = ServiceRouter.getInstance().getService("/test/greeter/plain", Greeter.class);
        assertEquals("plain", plain.greet());
        assertNotSame(plain, ServiceRouter.getInstance().getService("/test/greeter/plain", Greeter.class));
        Greeter loud = ServiceRouter.getInstance().getService("/test/greeter/loud", Greeter.class);
        assertSame(loud, ServiceRouter.getInstance().getService("/test/greeter/loud", Greeter.class));
        assertNull(ServiceRouter.getInstance().getService("/test/greeter/none", Greeter.class));

        List<Greeter> all = ServiceRouter.getInstance().getServices(Greeter.class);
        assertEquals(2, all.size());
        assertSame(loud, all.get(0));
        assertEquals("plain", all.get(1).greet());
    }

    @Test
    public void monitorKeepsTheNewestMessagesWithinItsCountAndReportsThem() throws Exception {
        GameHandlerHolder holder = new GameHandlerHolder(2, 60_000L);
        Handler handler = new Handler(Looper.getMainLooper());
        for (int what = 1; what <= 4; what++) {
            holder.record(EventMapper.map(Message.obtain(handler, what)));
        }

        JSONObject state = new JSONObject(holder.snapshot().toString());
        JSONArray executed = state.getJSONArray("executed_msg");
        assertEquals(2, executed.length());
        assertEquals(3, executed.getJSONObject(0).getInt("what"));
        assertEquals(4, executed.getJSONObject(1).getInt("what"));
        assertEquals(Handler.class.getName(), executed.getJSONObject(0).getString("target"));
        assertEquals("{}", new GameHandlerHolder().snapshot().toString());
    }

    @Test
    public void theUploadQueueKeepsEveryTaskItIsGiven() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        UploadScheduler scheduler = UploadScheduler.getInstance();
        String tag = "queue-" + System.nanoTime();
        // While the lock is held the dispatch thread moves no task on, so all of them wait.
        synchronized (scheduler.lock) {
            try {
                for (int i = 0; i < 11; i++) {
                    UploadRequest request = new UploadRequest.Builder().setModule("watchit").setScene("post")
                            .setContentType(ContentType.PHOTO).setFilePath("/no/such/dir/picture-" + i + ".png")
                            .setSource(tag).build();
                    scheduler.enqueue(new UploadTask.Builder().setEntity(new UploadEntity(request)).build());
                }
                assertEquals(11, scheduler.findTasks(tag).size());
            } finally {
                scheduler.cancel(tag);
            }
        }
        // Canceled tasks leave the queue without an upload.
        assertTrue(Screens.waitFor(() -> scheduler.findTasks(tag).isEmpty()));
    }

    @Test
    public void aThumbnailWhoseConnectionDropsLeavesNoCacheFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "thumb-" + System.nanoTime());
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread answer = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    socket.getInputStream().read(new byte[4096]);
                    OutputStream out = socket.getOutputStream();
                    // One chunk of the picture, then the connection drops.
                    out.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.write(new byte[1024]);
                    out.flush();
                } catch (IOException ignored) {
                }
            });
            answer.start();
            try {
                ThumbLoader.load("http://127.0.0.1:" + server.getLocalPort() + "/thumb.jpg", SFile.create(file));
                fail("the cut fetch is an error");
            } catch (IOException expected) {
            }
            answer.join();
        }
        assertFalse("the next show fetches the thumbnail again", file.exists());
    }
}
