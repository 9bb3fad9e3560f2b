/*
 * Weak reference to a View, so holding it never keeps the view alive.
 */
package funu;

import android.view.View;

import java.lang.ref.WeakReference;

public class WeakViewRef extends WeakReference<View> {
    public WeakViewRef(View view) {
        super(view);
    }
}
