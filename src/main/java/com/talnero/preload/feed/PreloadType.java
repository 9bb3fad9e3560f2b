/*
 * FLASH tags preloads from preloadForFlash and PUSH those from item pushes; FeedCache keeps a
 * timestamp only for PUSH.
 */
package com.talnero.preload.feed;

public enum PreloadType {
    FLASH, PUSH
}
