package com.talnero.net.rmframework;

/**
 * Marks an object that a login provider hands to the remote-call layer for a client.
 */
public interface APIIntercepter {
}
