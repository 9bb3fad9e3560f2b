package funu;

import com.talnero.location.provider.base.SILocation;

/**
 * Receives a location fix together with a string naming where it came from.
 */
public interface LocationCallback {
    /**
     * @param location SILocation
     * @param from     来源
     */
    void onLocation(SILocation location, String from);
}
