/*
 * Empty interface in the adapter package that declares no methods.
 */
package com.talnero.minivideo.adapter;

public interface FeedAdapterCallback {
}
