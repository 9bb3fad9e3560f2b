/*
 * Declares a loader that binds a resource of type R into a holder that exposes a drawable and its
 * view.
 */
package funu;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface DrawableLoader<R> {

  interface DrawableHolder {
    Drawable getDrawable();

    void setDrawable(Drawable drawable);

    View getView();
  }

  boolean bindTo(R resource, DrawableHolder target);
}
