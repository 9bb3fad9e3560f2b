package com.talnero.rmi;

/**
 * A request sent for a screen of the app; its params name that screen as the source.
 */
public class ReportRequest {
    public final Params params;

    public ReportRequest(Params params) {
        this.params = params;
    }

    public static class Params {
        public final String source;

        public Params(String source) {
            this.source = source;
        }
    }
}
