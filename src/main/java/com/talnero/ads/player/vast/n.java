package com.talnero.ads.player.vast;

/**
 * The VAST loader's result under its hidden name.
 */
public class n {
    /** Hears the VAST video's config once it is ready; null when the document gave none. */
    public interface a {
        void a(VastVideoConfig config);
    }
}
