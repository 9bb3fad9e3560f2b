/*
 * Float animation property that reads and writes a view's value through its ViewAnimationProxy
 * wrapper, so animators can target views by property.
 */
package funu;

import android.view.View;

import com.nineoldandroids.util.FloatProperty;

final class ViewFloatProperty extends FloatProperty<View> {
    ViewFloatProperty(String name) {
        super(name);
    }

    @Override
    public void setValue(View view, float value) {
        ViewAnimationProxy.wrap(view).setValue(value);
    }

    @Override
    public Float get(View view) {
        return ViewAnimationProxy.wrap(view).getValue();
    }
}
