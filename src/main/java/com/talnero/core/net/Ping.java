package com.talnero.core.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.talnero.core.lang.AppContext;

/**
 * The network quality check. The start turns its debug switch on together with the network
 * settings' one (NetworkConfig). Its result is the quality of the active network, evaluated
 * when the check is asked for.
 */
public class Ping {
    private static volatile boolean debugEnabled;
    private static final Ping instance = new Ping();

    /** Good: a network that reaches the internet; Bad: none; Unknown: one not checked yet. */
    public enum EvaluateResult {
        Unknown, Good, Bad
    }

    public volatile EvaluateResult result;

    /** The check, with its result for the network active now. */
    public static Ping getInstance() {
        instance.evaluate();
        return instance;
    }

    private void evaluate() {
        Context context = AppContext.getContext();
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager == null ? null : manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            result = EvaluateResult.Bad;
        } else {
            result = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ? EvaluateResult.Good : EvaluateResult.Unknown;
        }
    }

    /** The outcome of one check, as a playback's stats keep it. */
    public static final class Result {
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
