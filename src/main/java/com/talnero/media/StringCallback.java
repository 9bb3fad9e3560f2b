/*
 * Receives one string passed back by an operation.
 */
package com.talnero.media;

public interface StringCallback {
    void onStringReceived(String request);
}
