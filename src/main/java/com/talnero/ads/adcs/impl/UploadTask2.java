/*
 * Collects stored commits and their events into one JSON array, encodes it, posts it over HTTP and
 * deletes the sent commits from the store once the post succeeds. dispatch drives the pass, upload
 * performs the request and times it, and chooseUrl picks the host and scheme. The outcome of a
 * pass is kept in fields that the caller reads after dispatch returns.
 */
package com.talnero.ads.adcs.impl;

import android.content.Context;
import android.util.Pair;

import com.talnero.ads.ContextHolder;
import com.talnero.ads.adcs.entity.CommitEntity;
import com.talnero.ads.adcs.entity.EventEntity;
import com.talnero.ads.utils.CommonUtils;

import funu.AppLogger;
import funu.Assertions;
import funu.ConfigStore;
import funu.EventStore;
import funu.FormatUtils;
import funu.HostConfig;
import com.talnero.location.LocationHelper;
import funu.PacketEncoder;
import funu.UrlResolver;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UploadTask2 {

    /**
     * chooseUrl overwrites both URLs with the configured host on each call, so after the first
     * upload they hold the last host used.
     */
    public static String httpsUrl = "https://upload.example/ping/beyla";
    public static String httpUrl = "http://upload.example/ping/beyla";

    /**
     * This is set only when the upload step throws. It stays null when the server answers with a
     * status other than 200.
     */
    private Exception lastException;
    private boolean limitReached;
    /**
     * This stays -1 when no request is made, for example when there was nothing to send.
     */
    private long lastDuration;

    private EventStore provider;

    UploadTask2(EventStore provider) {
        this.provider = provider;
        lastException = null;
        limitReached = false;
        lastDuration = -1;
    }

    public Exception getLastException() {
        return lastException;
    }

    public long getLastDuration() {
        return lastDuration;
    }

    public boolean isLimitReached() {
        return limitReached;
    }

    /**
     * Returns true when there was nothing to send or the server answered 200. Sent commits and
     * empty commits are removed only in that case, so on failure every commit stays stored.
     */
    public boolean dispatch(Context context, int maxCount, String idToIgnore) {

        AppLogger.d("AD.Adcs.UploadTask", "try to dispatch");

        List<String> allIds = new ArrayList<String>();

        int uploadEventCount = 0;
        JSONArray uploadPackages = new JSONArray();

        limitReached = false;
        // Commits are taken in the order the store returns them. The first commit that would go
        // past maxCount stops the scan, unless the batch has no events yet, in which case that
        // commit is sent alone, so later and smaller commits wait for the next pass. With
        // maxCount 100 and commits of 60 and 50 events, only the first is sent.
        for (CommitEntity item : provider.getCommits(Integer.MAX_VALUE)) {

            String curCommitId = item.getCommitId();

            // The skipped commit is not added to allIds, so it survives the removal below.
            if (idToIgnore != null && idToIgnore.equals(curCommitId)) {
                continue;
            }

            List<EventEntity> events = provider.getEvents(curCommitId);

            if (uploadEventCount > 0 && uploadEventCount + events.size() > maxCount) {
                limitReached = true;
                break;
            } else if (events.isEmpty()) {
                allIds.add(curCommitId);
            } else {

                AppLogger.d("AD.Adcs.UploadTask", "dispatch commit id:"
                        + curCommitId + ", event count:" + events.size());

                // If serializing fails, the commit is neither sent nor added to allIds, so it
                // stays in the store.
                try {
                    item.prepareHeader(context);

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("header", item.toHeaderJson());
                    jsonObject.put("events", EventEntity.toJsonArray(events));

                    Pair<Double,Double> location = LocationHelper.getInstance().getLastLocation();

                    // Coordinates are added only when a last known location exists.
                    if(location != null) {
                        jsonObject.put("lat", location.first);
                        jsonObject.put("lng", location.second);
                    }

                    uploadPackages.put(jsonObject);

                    uploadEventCount += events.size();
                    allIds.add(curCommitId);

                } catch (JSONException e) {
                    Assertions.fail("Serialize this upload package failed!");
                }
            }
        }

        AppLogger.d("AD.Adcs.UploadTask", "upload events count:" + uploadEventCount);

        try {

            // An empty batch skips the network and counts as success, which still lets empty
            // commits be removed.
            boolean result = uploadPackages.length() == 0 || upload(uploadPackages.toString());

            if (result) {

                AppLogger.info("AD.Adcs.UploadTask", "upload succeed!"
                        + allIds);

                if (!allIds.isEmpty()) {
                    provider.removeCommits(allIds);
                }
            }

            return result;

        } catch (Exception e) {

            AppLogger.d("AD.Adcs.UploadTask", "upload result failed!", e);
            lastException = e;
        }

        return false;
    }

    /**
     * Despite its name, the parameter receives the serialized package array. The method returns
     * true only for HTTP 200.
     */
    private boolean upload(String commitId) throws Exception {

        AppLogger.d("AD.Adcs.UploadTask", "Upload contents: " + commitId);

        boolean result = false;
        long start = System.currentTimeMillis();
        HttpURLConnection connection = null;

        try {

            byte[] content = PacketEncoder.encode(commitId);
            Assertions.assertNotNull(content);

            // An empty or null encoding is turned into an exception that dispatch records as
            // lastException.
            if (content == null || content.length == 0) {
                throw new IOException("encode packet failed!");
            }

            // The byte count is sent as a query parameter: a 512-byte packet gives
            // "...?length=512". The first byte of the packet steers the choice of URL.
            String postUrl = FormatUtils.format("%s?length=%d",
                    UrlResolver.resolve(chooseUrl(content[0])).first, content.length);
            URL url = new URL(postUrl);

            AppLogger.d("AD.Adcs.UploadTask", "post url:" + url);

            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setChunkedStreamingMode(0);
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.addRequestProperty("Accept-Charset", "UTF-8");

            OutputStream os = connection.getOutputStream();
            os = new BufferedOutputStream(os);
            os.write(content);
            // The body is closed before asking for the status, so the whole request has been
            // written first.
            CommonUtils.closeQuietly(os);

            int status = connection.getResponseCode();

            InputStream is = connection.getInputStream();
            String detail = readResponse(is);
            CommonUtils.closeQuietly(is);

            result = HttpURLConnection.HTTP_OK == status;

            AppLogger.info("AD.Adcs.UploadTask", "upload status code:" + status +
                    (HttpURLConnection.HTTP_OK == status ? "" : ", cause:" + detail));

        } finally {

            if (connection != null) {
                connection.disconnect();
            }

            // The duration is measured in finally, so it is recorded for failed attempts too.
            lastDuration = System.currentTimeMillis() - start;

        }

        return result;
    }

    /**
     * Only a single read of at most 1024 bytes is made, so a longer response is cut short.
     */
    private String readResponse(InputStream is) {
        byte[] buffer = new byte[1024];
        String result = "";

        try {
            int len = is.read(buffer);
            result = new String(buffer, 0, len, "UTF-8");
        } catch (Exception e) {
            // an unreadable or empty response is reported as an empty cause
        }

        return result;
    }

    private static String chooseUrl(byte charset) {

        try {
            String url = HostConfig.getHost();
            httpsUrl = "https://" + url;
            httpUrl = "http://" + url;

            // A first byte below 3 always selects HTTPS. Otherwise the "adcs_use_https" setting
            // decides, and it defaults to true.
            if (charset < 3) {
                return httpsUrl;
            }

            Context context = ContextHolder.getContext();

            return ConfigStore.getBoolean(context, "adcs_use_https", true) ? httpsUrl : httpUrl;
        } catch (Exception e) {
            return httpsUrl;
        }
    }
}
