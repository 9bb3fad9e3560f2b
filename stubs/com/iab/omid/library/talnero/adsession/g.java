/*
 * Stand-in for the OM SDK's ad session as the app's own ad SDK copies it under this short name
 * (the Open Measurement SDK, which no registry serves; ad measurement is not rebuilt): its id
 * (b) and its state publisher (k), which keeps the last state that a walk published and when.
 * Nothing is measured or sent.
 */
package com.iab.omid.library.talnero.adsession;

public class g {
    private final String id;
    private final Publisher publisher = new Publisher();

    public g(String id) {
        this.id = id;
    }

    public String b() {
        return id;
    }

    public Publisher k() {
        return publisher;
    }

    public static class Publisher {
        private String state;
        private long time;

        public void a(String state, long time) {
            this.state = state;
            this.time = time;
        }
    }
}
