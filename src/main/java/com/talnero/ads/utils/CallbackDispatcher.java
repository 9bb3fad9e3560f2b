/*
 * Delivers ad load results and errors to listeners on the Android main thread. Each method drops
 * the call when the listener is null. On the main looper it calls the listener at once. On any
 * other thread it wraps the arguments in a TaskBase.TaskCallback subclass and hands it to
 * TaskBase.runOnMainThread, so the listener may run after the method has returned. AdLoadListener2
 * receives loaded results and errors. AdItem2 receives string results, string errors, string
 * updates, flag results and errors.
 */
package com.talnero.ads.utils;

import android.os.Looper;

import com.talnero.ads.base.AdException;

import funu.AdItem2;
import funu.AdLoadListener2;
import funu.CachedAdResult;
import funu.TaskBase;

/**
 * 回调结果封装
 */
public class CallbackDispatcher {

    /**
     * Looper.myLooper() is null on a thread without a looper, so such threads also take the
     * posting branch.
     */
    public static void dispatchArResult(final AdLoadListener2 listener, String adId, CachedAdResult result) {
        if (listener == null) {
            return;
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onAdLoaded(adId, result);
        } else {
            MainThreadArCallback mainThreadArCallback = new MainThreadArCallback(listener, adId,result);
            TaskBase.runOnMainThread(mainThreadArCallback);
        }
    }

    /**
     * Posted through MainThreadStringCallback, which calls onStringResult with the same adId and
     * result.
     */
    public static void dispatchStringResult(final AdItem2 listener, String adId, String result) {
        if (listener == null) {
            return;
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onStringResult(adId, result);
        } else {
            MainThreadStringCallback mainThreadArCallback = new MainThreadStringCallback(listener, adId,result);
            TaskBase.runOnMainThread(mainThreadArCallback);
        }
    }

    /**
     * callingTag becomes the second argument of onStringError on both paths.
     */
    public static void dispatchStringError(final AdItem2 listener, String adId, String callingTag) {
        if (listener == null) {
            return;
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onStringError(adId, callingTag);
        } else {
            MainThreadTertiaryStringCallback mainThreadArCallback = new MainThreadTertiaryStringCallback(listener, adId,callingTag);
            TaskBase.runOnMainThread(mainThreadArCallback);
        }
    }

    /**
     * Uses the same thread rule as dispatchArResult, but the error reaches
     * AdLoadListener2.onAdError.
     */
    public static void dispatchAdError(final AdLoadListener2 listener, String adId, AdException error) {
        if (listener == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onAdError(adId, error);
        } else {
            MainThreadAdErrorCallback mainThreadAdErrorCallback = new MainThreadAdErrorCallback(listener, adId, error);
            TaskBase.runOnMainThread(mainThreadAdErrorCallback);
        }
    }

    /**
     * Mirrors dispatchAdError for an AdItem2 listener, posting through MainThreadCrErrorCallback.
     */
    public static void dispatchCrAdError(final AdItem2 listener, String adId, AdException error) {
        if (listener == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onAdError(adId, error);
        } else {
            MainThreadCrErrorCallback mainThreadAdErrorCallback = new MainThreadCrErrorCallback(listener, adId, error);
            TaskBase.runOnMainThread(mainThreadAdErrorCallback);
        }
    }

    /**
     * data is delivered through onStringUpdate, directly or by MainThreadSecondaryStringCallback.
     */
    public static void dispatchCrString(final AdItem2 listener, String adId, String data) {
        if (listener == null) {
            return;
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onStringUpdate(adId, data);
        } else {
            MainThreadSecondaryStringCallback mainThreadVoidCallback = new MainThreadSecondaryStringCallback(listener, adId, data);
            TaskBase.runOnMainThread(mainThreadVoidCallback);
        }
    }

    /**
     * MainThreadBooleanCallback takes (adId, data, isAd) in this order and calls onFlagResult in
     * the same order, so both paths pass identical arguments.
     */
    public static void dispatchCrBoolean(final AdItem2 listener, String adId, String data, boolean isAd) {
        if (listener == null) {
            return;
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onFlagResult(adId, data, isAd);
        } else {
            MainThreadBooleanCallback mainThreadBooleanCallback = new MainThreadBooleanCallback(listener, adId, data, isAd);
            TaskBase.runOnMainThread(mainThreadBooleanCallback);
        }
    }


}
