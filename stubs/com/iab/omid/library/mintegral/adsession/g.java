/*
 * Stand-in for the OM SDK's ad session as the Mintegral SDK copies it under this short name (the
 * Open Measurement SDK, which no registry serves; ad measurement is not rebuilt): its id (k) and
 * its state publisher (l), which keeps the last state that a walk published and when. Nothing is
 * measured or sent.
 */
package com.iab.omid.library.mintegral.adsession;

public class g {
    private final String id;
    private final Publisher publisher = new Publisher();

    public g(String id) {
        this.id = id;
    }

    public String k() {
        return id;
    }

    public Publisher l() {
        return publisher;
    }

    public static class Publisher {
        private String state;
        private double time;

        public void a(String state, double time) {
            this.state = state;
            this.time = time;
        }
    }
}
