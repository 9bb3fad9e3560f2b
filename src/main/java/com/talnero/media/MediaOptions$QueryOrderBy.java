/*
 * Sort keys for media queries: title, time added, or duration.
 */
package com.talnero.media;

public enum MediaOptions$QueryOrderBy {Title, Added, Duration}
