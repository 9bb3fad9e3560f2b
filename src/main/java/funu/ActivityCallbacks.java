/*
 * Base class with empty callbacks for messages and activity results, so subclasses override only
 * the ones they need.
 */
package funu;

import android.content.Intent;

public abstract class ActivityCallbacks {
    public void onMessage(String message) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
