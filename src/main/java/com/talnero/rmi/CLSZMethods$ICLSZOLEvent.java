package com.talnero.rmi;

import com.talnero.net.rmframework.ICLSZMethod;
import com.talnero.net.rmframework.client.MobileClientException;

import java.util.ArrayList;
import java.util.Map;

/**
 * Remote calls that report user feedback and client events; none returns a value.
 */
public interface CLSZMethods$ICLSZOLEvent extends ICLSZMethod {
    @RemoteMethod(method = "v2_feedback")
    void reportFeedback(String itemId, String action, String type, String reason, String extra) throws MobileClientException;

    @RemoteMethod(method = "s_r")
    void reportSearchResults(String keyword, String sessionId, ArrayList<Map<String, Object>> results) throws MobileClientException;

    /**
     * Takes free-form string arguments, so callers decide the order of the arguments.
     */
    @RemoteMethod(method = "v2_youtube_failed_report")
    void reportYoutubeFailure(String... params) throws MobileClientException;

    @RemoteMethod(method = "v2_feedback_uninterest")
    void reportUninterest(String itemId, String reason) throws MobileClientException;
}
