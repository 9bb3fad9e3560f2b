/*
 * Animatable float property that reads and writes a view's alpha through ViewProxy.wrap, so
 * animations can drive transparency by name.
 */
package funu;

import android.view.View;

/**
 * 视图的透明度属性
 */
final class ViewAlphaProperty extends com.nineoldandroids.util.FloatProperty<View> {
    ViewAlphaProperty(String name) {
        super(name);
    }
    @Override
    public void setValue(View target, float value) {
        ViewProxy.wrap(target).setAlpha(value);
    }
    @Override
    public Float get(View target) {
        return ViewProxy.wrap(target).getAlpha();
    }
}
