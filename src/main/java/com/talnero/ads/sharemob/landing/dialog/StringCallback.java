/*
 * Callback that receives a single string result.
 */
package com.talnero.ads.sharemob.landing.dialog;

public interface StringCallback {
    void onResult(String text);
}
