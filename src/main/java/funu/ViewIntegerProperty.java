package funu;

import android.view.View;

final class ViewIntegerProperty extends com.nineoldandroids.util.IntProperty<View> {
    ViewIntegerProperty(String name) {
        super(name);
    }

    @Override
    public Integer get(View view) {
        return ViewAnimationProxy.wrap(view).getValue();
    }
}
