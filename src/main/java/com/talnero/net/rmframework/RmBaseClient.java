package com.talnero.net.rmframework;

import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.net.rmframework.client.MobileClientManager;

import com.talnero.rmi.UserNetworkFactory;

import funu.ClientConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the remote-call clients. A call is the host joined to the method name; GET sends the
 * params as a query string, POST as one JSON object. The server answers
 * {"code": 0, "message": ..., "data": ...}: code 0 gives the data, any other code is thrown as
 * a MobileClientException with that code.
 */
public class RmBaseClient {
    /** Per-method flags that clients register for their methods. */
    protected static final Map<String, Integer> sMethodFlags = new HashMap<>();
    /** Methods that clients register as their own. */
    protected static final List<String> sMethodList = new ArrayList<>();
    /** Param keys that clients register as their own. */
    protected static final Set<String> sParamKeys = new HashSet<>();

    private static final int DEFAULT_TIMEOUT = 15000;

    public static Object request(MobileClientManager.Method method, MobileClientManager.HostProvider host,
                                 String methodName, Map<String, Object> params) throws MobileClientException {
        return call(method, host.getHost(true), host.getTrustManager(), DEFAULT_TIMEOUT, methodName, params);
    }

    public static Object request(MobileClientManager.Method method, MobileClientManager.ConnectionProvider provider,
                                 String methodName, Map<String, Object> params) throws MobileClientException {
        ClientConfig config = provider.getClientConfig();
        int timeout = config == null ? DEFAULT_TIMEOUT : (int) Math.max(config.getMaxTimeout(), DEFAULT_TIMEOUT);
        return call(method, provider.getBaseUrl(true), provider.getTrustManager(), timeout, methodName, params);
    }

    public static Object connect(MobileClientManager.Method method, MobileClientManager.HostProvider host,
                                 String methodName, Map<String, Object> params) throws MobileClientException {
        return request(method, host, methodName, params);
    }

    public static Object connect(MobileClientManager.Method method, MobileClientManager.ConnectionProvider provider,
                                 String methodName, Map<String, Object> params) throws MobileClientException {
        return request(method, provider, methodName, params);
    }

    private static Object call(MobileClientManager.Method method, String host, X509TrustManager trustManager,
                               int timeout, String methodName, Map<String, Object> params) throws MobileClientException {
        String url = host.endsWith("/") ? host + methodName : host + "/" + methodName;
        String body = null;
        if (method == MobileClientManager.Method.GET) {
            String query = toQuery(params);
            if (!query.isEmpty()) {
                url += "?" + query;
            }
        } else {
            body = toJson(params).toString();
        }
        String response;
        String token = CommonParams.getInstance().getToken();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (trustManager != null && connection instanceof HttpsURLConnection) {
                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, new TrustManager[]{trustManager}, null);
                ((HttpsURLConnection) connection).setSSLSocketFactory(context.getSocketFactory());
            }
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod(method.name());
            if (token != null && !token.isEmpty()) {
                connection.setRequestProperty("token", token);
            }
            String userId = CommonParams.getInstance().getUserId();
            if (userId != null && !userId.isEmpty()) {
                connection.setRequestProperty("user_id", userId);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new MobileClientException(status, "http status " + status + " for " + methodName);
            }
            response = read(connection.getInputStream());
        } catch (IOException | GeneralSecurityException e) {
            throw new MobileClientException(-1009, "no network: " + methodName, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        try {
            return parseResult(methodName, response);
        } catch (MobileClientException e) {
            if (e.error == -1010 && token != null && !token.isEmpty()) {
                UserNetworkFactory.getInstance().onTokenRefused(token);
            }
            throw e;
        }
    }

    private static Object parseResult(String methodName, String response) throws MobileClientException {
        JSONObject result;
        try {
            result = new JSONObject(response);
        } catch (JSONException e) {
            throw new MobileClientException(-1002, "result of " + methodName + " is not json", e);
        }
        if (!result.has("code")) {
            throw new MobileClientException(-1002, "result of " + methodName + " has no code");
        }
        int code = result.optInt("code", -1002);
        if (code != 0) {
            throw new MobileClientException(code, result.optString("message"));
        }
        Object data = result.opt("data");
        return data == JSONObject.NULL ? null : data;
    }

    private static String toQuery(Map<String, Object> params) {
        StringBuilder query = new StringBuilder();
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            Object value = JSONObject.wrap(entry.getValue());
            if (query.length() > 0) {
                query.append('&');
            }
            try {
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return query.toString();
    }

    private static JSONObject toJson(Map<String, Object> params) {
        JSONObject json = new JSONObject();
        if (params == null) {
            return json;
        }
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    json.put(entry.getKey(), JSONObject.wrap(entry.getValue()));
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        }
    }
}
