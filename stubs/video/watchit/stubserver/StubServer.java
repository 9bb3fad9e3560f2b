package video.watchit.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Stands in for the app's server (its API, comment, post, search, message, notify, config and file
 * hosts): an HTTPS server on a loopback port that answers the remote methods of the app's clients
 * from the in-memory {@link StubStore}.
 * <p>
 * A call is {@code <host>/<method>}: GET with URL query parameters, POST with a JSON object body
 * (or a form body). The reply is {@code {"code": 0, "message": "ok", "data": ...}}; a non-zero code
 * is the error that the client's MobileClientException carries. The login token travels in the
 * "token" header. {@code /files/NAME} serves the placeholder covers, avatars and clips, and the
 * files uploaded with PUT (or posted as a form, kept as sent) to {@code /upload/ID}; a
 * "Range: bytes=N-" request gets the rest of the file from byte N (206).
 * <p>
 * The certificate is the self-signed stub-server.p12 beside this class (localhost and 127.0.0.1);
 * {@link #start(int)} makes the JVM that starts it trust it.
 */
public final class StubServer {
    static final String KEY_STORE = "stub-server.p12";
    static final char[] KEY_STORE_PASSWORD = "stubserver".toCharArray();

    /** The port the app's host resources name (src/main/res/values/data.xml: "localhost:18443"). */
    public static final int APP_PORT = 18443;
    /** System property set while a stand-in runs on a port in this JVM (any class loader). */
    private static final String RUNNING = "video.watchit.stubserver.running.";

    private final HttpsServer server;
    private final StubStore store;
    private final int port;

    private StubServer(HttpsServer server, StubStore store, int port) {
        this.server = server;
        this.store = store;
        this.port = port;
    }

    /**
     * Starts the server on 127.0.0.1 at the given port, or at a free one when port is 0, and makes
     * this JVM trust its certificate. A start on a port where a stand-in of this JVM already runs
     * (also one started from another class loader, as Robolectric's sandboxes are) returns that one.
     */
    public static synchronized StubServer start(int port) throws IOException {
        trustInThisJvm();
        if (port != 0 && System.getProperty(RUNNING + port) != null) {
            return new StubServer(null, null, port);
        }
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(serverSslContext()));
        StubStore store = new StubStore();
        StubServer stub = new StubServer(https, store, https.getAddress().getPort());
        https.createContext("/", stub::handle);
        https.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        https.start();
        store.setBaseUrl(stub.getBaseUrl());
        System.setProperty(RUNNING + stub.port, stub.getBaseUrl());
        return stub;
    }

    /** Starts (or finds) the stand-in on the port that the app's host resources name. */
    public static StubServer startForApp() throws IOException {
        return start(APP_PORT);
    }

    public int getPort() {
        return port;
    }

    /**
     * "https://localhost:PORT", the host that the app's host settings point at.
     */
    public String getBaseUrl() {
        return "https://localhost:" + port;
    }

    /**
     * The reports of one method that the server keeps, oldest first (ad_track: the ad tracking
     * calls), read over HTTPS ("stub_reports"), so a server that another class loader started
     * answers too.
     */
    public List<JSONObject> reports(String method) throws IOException {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(getBaseUrl() + "/stub_reports?method=" + method).openConnection();
        connection.setSSLSocketFactory(clientSslContext().getSocketFactory());
        List<JSONObject> found = new ArrayList<>();
        try (InputStream in = connection.getInputStream()) {
            JSONArray array = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                found.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return found;
    }

    /** The help desk answers a feedback session, as a support agent would ("stub_feedback_reply"). */
    public void replyToFeedback(String sessionId, String content) throws IOException {
        call("stub_feedback_reply?session_id=" + URLEncoder.encode(sessionId, "UTF-8") + "&content="
                + URLEncoder.encode(content, "UTF-8"));
    }

    /** The follows, likes and privacy settings back as the seed has them, whatever earlier tests did ("stub_reseed_relations"). */
    public void reseedRelations() throws IOException {
        call("stub_reseed_relations");
    }

    private void call(String query) throws IOException {
        HttpsURLConnection connection = (HttpsURLConnection) new URL(getBaseUrl() + "/" + query).openConnection();
        connection.setSSLSocketFactory(clientSslContext().getSocketFactory());
        try (InputStream in = connection.getInputStream()) {
            in.readAllBytes();
        }
    }

    /** The store of a server started here; null for one that another class loader started. */
    StubStore getStore() {
        return store;
    }

    /**
     * The verification code last sent to a phone number or email address, as the phone or mailbox
     * would show it; null if none was sent.
     */
    public static String getSentCode(String account) {
        return StubStore.sentCode(account);
    }

    /** Stops a server started here; a handle on one that runs for another class loader does nothing. */
    public void stop() {
        if (server != null) {
            server.stop(0);
            System.clearProperty(RUNNING + port);
        }
    }

    /**
     * Command-line start: {@code StubServer [port]} (none: 18443, 0: a free one). Prints the base URL,
     * then each verification code that it "sends".
     */
    public static void main(String[] args) throws Exception {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : APP_PORT);
        stub.store.setCodeListener((account, code) -> System.out.println("code for " + account + ": " + code));
        System.out.println("StubServer listening on " + stub.getBaseUrl());
    }

    /**
     * An SSLContext that trusts this server's certificate only.
     */
    public static SSLContext clientSslContext() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trustStore());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
            return context;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Makes this JVM trust the server's certificate: the default SSLContext, the default
     * HttpsURLConnection socket factory and the javax.net.ssl.trustStore that default trust
     * managers read. The app's own hostname and trust checks are left as they are.
     */
    public static void trustInThisJvm() {
        try {
            SSLContext context = clientSslContext();
            SSLContext.setDefault(context);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            File file = File.createTempFile("stub-trust", ".p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                trustStore().store(out, KEY_STORE_PASSWORD);
            }
            System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(KEY_STORE_PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyStore keyStore() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = StubServer.class.getResourceAsStream(KEY_STORE)) {
            keyStore.load(in, KEY_STORE_PASSWORD);
        }
        return keyStore;
    }

    private static KeyStore trustStore() throws Exception {
        KeyStore keys = keyStore();
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        for (Iterator<String> it = keys.aliases().asIterator(); it.hasNext(); ) {
            String alias = it.next();
            Certificate cert = keys.getCertificate(alias);
            trust.setCertificateEntry(alias, cert);
        }
        return trust;
    }

    private static SSLContext serverSslContext() throws IOException {
        try {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore(), KEY_STORE_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files/".length()));
            } else if (path.startsWith("/upload/") && !"GET".equals(exchange.getRequestMethod())) {
                store.saveUpload(path.substring("/upload/".length()), readBody(exchange));
                send(exchange, 200, "application/json", reply(0, "ok", null));
            } else {
                String method = path.substring(path.lastIndexOf('/') + 1);
                send(exchange, 200, "application/json", call(method, exchange));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private byte[] call(String method, HttpExchange exchange) throws IOException {
        StubMethods.Handler handler = StubMethods.get(method);
        if (handler == null) {
            return reply(404, "unknown method " + method, null);
        }
        JSONObject params;
        try {
            params = readParams(exchange);
        } catch (JSONException e) {
            return reply(400, "bad params: " + e.getMessage(), null);
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        synchronized (store) {
            StubMethods.Call call = new StubMethods.Call(store, method, params, store.userOfToken(token));
            try {
                Object data = handler.handle(call);
                if (data instanceof StubMethods.Raw) {
                    return ((StubMethods.Raw) data).body.toString().getBytes(StandardCharsets.UTF_8);
                }
                return reply(0, "ok", data);
            } catch (StubMethods.StubError e) {
                return reply(e.code, e.getMessage(), null);
            } catch (JSONException e) {
                return reply(400, "bad params: " + e.getMessage(), null);
            }
        }
    }

    private static byte[] reply(int code, String message, Object data) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("code", code);
            reply.put("message", message);
            reply.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Query parameters, then the body's: a JSON object, or a form (a form value that is JSON
     * text stays a string, as for a GET).
     */
    private static JSONObject readParams(HttpExchange exchange) throws IOException, JSONException {
        JSONObject params = new JSONObject();
        putForm(params, exchange.getRequestURI().getRawQuery());
        String body = new String(readBody(exchange), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            JSONObject json = new JSONObject(new JSONTokener(body));
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                params.put(key, json.get(key));
            }
        } else if (!body.isEmpty()) {
            putForm(params, body);
        }
        return params;
    }

    private static void putForm(JSONObject params, String form) throws JSONException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = store.upload(name);
        if (bytes == null && name.matches("[a-z_]+\\.(png|mp4|apk)")) {
            try (InputStream in = StubServer.class.getResourceAsStream("files/" + name)) {
                if (in != null) {
                    bytes = in.readAllBytes();
                }
            }
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (bytes == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else if (range != null && range.matches("bytes=\\d+-") && Long.parseLong(range.substring(6, range.length() - 1)) < bytes.length) {
            // A resumed download: the rest of the file from the range's first byte.
            int from = Integer.parseInt(range.substring(6, range.length() - 1));
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            send(exchange, 206, CONTENT_TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1),
                    "application/octet-stream"), java.util.Arrays.copyOfRange(bytes, from, bytes.length));
        } else {
            send(exchange, 200, CONTENT_TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1),
                    "application/octet-stream"), bytes);
        }
    }

    private static final Map<String, String> CONTENT_TYPES = new HashMap<>();

    static {
        CONTENT_TYPES.put("png", "image/png");
        CONTENT_TYPES.put("jpg", "image/jpeg");
        CONTENT_TYPES.put("mp4", "video/mp4");
        CONTENT_TYPES.put("apk", "application/vnd.android.package-archive");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
