package com.talnero.ccm.base;

import android.content.Context;

/**
 * Decides whether a command can show on this device now.
 */
public interface AvailabilityFilter {
    boolean isAvailable(Context context);
}
