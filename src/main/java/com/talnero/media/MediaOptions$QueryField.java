/*
 * Fields that a media query can filter on: favorites or received items.
 */
package com.talnero.media;

public enum MediaOptions$QueryField {Favorite, Received}
