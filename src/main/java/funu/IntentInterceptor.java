package funu;

import android.content.ActivityNotFoundException;
import android.content.Intent;

/**
 * Sees the intent that a route's activity is started with, just before it starts: it may change
 * the intent, or start it itself and return true.
 */
public interface IntentInterceptor {
    boolean intercept(LoadRequest request, Intent intent) throws ActivityNotFoundException, SecurityException;
}
