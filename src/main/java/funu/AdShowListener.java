package funu;

import com.talnero.ads.base.AdException;

/**
 * Told when a full-screen ad that was asked to show can't: the portal it was asked for and why.
 */
public interface AdShowListener {
    void onShowError(String portal, AdException e);
}
