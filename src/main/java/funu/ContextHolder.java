/*
 * Keeps the activity passed at construction as its stored Android context.
 */
package funu;

import android.app.Activity;
import android.content.Context;

public class ContextHolder implements HostComponent {
    private Context context;

    public ContextHolder(Activity activity) {
        this.context = activity;
    }
}
