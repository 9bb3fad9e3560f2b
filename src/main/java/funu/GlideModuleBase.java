/*
 * Base class whose registerComponents does nothing; a subclass may override it to add components
 * to the Glide registry.
 */
package funu;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class GlideModuleBase implements PlaceholderMarker {
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
