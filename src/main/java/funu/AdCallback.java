/*
 * Lifecycle contract for an ad: load, show, close, destroy, plus a setter taking an AdError.
 */
package funu;

import com.talnero.ads.sharemob.AdError;

public interface AdCallback {
    void destroy();

    void load();

    void setListener(AdError adError);

    void show();

    void close();
}
