/*
 * Part of the Mintegral SDK stand-in (the SDK is served by no registry): the interactive page's
 * listener of a "load more" request.
 */
package com.mintegral.msdk.interactiveads.listener;

public interface LoadMoreListener {
}
