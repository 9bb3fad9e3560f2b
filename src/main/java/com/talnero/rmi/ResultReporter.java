package com.talnero.rmi;

import com.talnero.core.lang.AppContext;

import java.util.LinkedHashMap;

import funu.StatsReporter;

/**
 * Reports the result of a user's request as a stats event, with the user's id and the source
 * screen that sent it.
 */
public class ResultReporter {

    public static void report(String userId, String source, String result) {
        LinkedHashMap<String, String> info = new LinkedHashMap<>();
        info.put("user_id", userId);
        info.put("source", source);
        info.put("result", result);
        StatsReporter.onEvent(AppContext.getContext(), "User_RequestResult", info);
    }
}
