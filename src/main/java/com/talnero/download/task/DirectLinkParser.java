package com.talnero.download.task;

import java.io.IOException;

/**
 * Finds the direct address of a video's file from the page that the video stands on.
 */
public interface DirectLinkParser {

    /** The direct link of the page's video in the resolution; an empty url when none is found. */
    Result resolve(String pageUrl, String resolution) throws IOException;

    /** A resolved link: the file's address and what its source keeps beside it. */
    class Result {
        public final String url;
        public final String extra;

        public Result(String url, String extra) {
            this.url = url;
            this.extra = extra;
        }
    }
}
