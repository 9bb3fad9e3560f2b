/*
 * Callback that handles an IntentRequest with its result Intent and returns an int.
 */
package funu;

import android.content.Intent;

public interface IntentResultHandler {
    int handleIntent(IntentRequest request, Intent intentData);
}
