/*
 * LayoutInflater factory that turns each plain "TextView" tag into an AppTextView. For every other
 * tag it returns null, which lets the inflater create the view itself.
 */
package funu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

class TextViewInflater implements LayoutInflater.Factory2 {
    final FactoryHost owner;
    final Activity activity;

    TextViewInflater(FactoryHost factoryHostActivity, Activity activity) {
        this.owner = factoryHostActivity;
        this.activity = activity;
    }

    @Override // android.view.LayoutInflater.Factory2
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Only the exact name "TextView" matches; a fully qualified tag or a subclass tag falls
        // through to default inflation.
        if ("TextView".equals(name)) {
            try {
                // Prefers the parent's context so its theme applies, falling back to the activity
                // when there is no parent or it has no context; the context argument is not used.
                Context inflateContext = parent == null ? this.activity : parent.getContext() == null ? this.activity : parent.getContext();
                return new AppTextView(inflateContext, attrs);
            } catch (Throwable t) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * The parentless overload always defers to default inflation.
     */
    @Override // android.view.LayoutInflater.Factory
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return null;
    }
}
