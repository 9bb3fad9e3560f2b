/*
 * Glide module base whose initialize hook does nothing by default and which always reports itself
 * enabled.
 */
package funu;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public abstract class BaseInitializer extends GlideModuleBase implements DeprecatedMarker {
    public void initialize(Context context, GlideBuilder contextualObject) {
    }

    public boolean isEnabled() {
        return true;
    }
}
