/*
 * Integer property on a View whose getter reads the value from ViewAnimationProxy.wrap(view).
 */
package funu;

import android.view.View;

final class ViewIntegerProperty extends com.nineoldandroids.util.b<View> {
    ViewIntegerProperty(String name) {
        super(name);
    }

    @Override
    public Integer a(View view) {
        return ViewAnimationProxy.wrap(view).getValue();
    }
}
