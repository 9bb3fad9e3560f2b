/*
 * Base for animators that keeps a lazily created list of AnimatorListener callbacks. Subclasses
 * supply running state, duration and interpolator, while start and cancel do nothing unless
 * overridden. With no listeners the list is null, so callers of getListeners must handle null.
 */
package funu;

import android.view.animation.Interpolator;

import java.util.ArrayList;

public abstract class AnimatorBase implements Cloneable {
    /**
     * Null means no listeners; the list is created on the first add and set back to null when the
     * last one is removed.
     */
    ArrayList<AnimatorListener> listeners = null;

    public abstract boolean isRunning();

    public abstract AnimatorBase setDuration(long j);

    public abstract void setInterpolator(Interpolator interpolator);

    public void start() {
    }

    public void cancel() {
    }

    public void addListener(AnimatorListener animatorListener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList();
        }
        this.listeners.add(animatorListener);
    }

    public void removeListener(AnimatorListener animatorListener) {
        if (this.listeners != null) {
            this.listeners.remove(animatorListener);
            // Dropping the emptied list keeps the no-listener state as null rather than an empty
            // list.
            if (this.listeners.size() == 0) {
                this.listeners = null;
            }
        }
    }

    @Override
    public AnimatorBase clone() {
        try {
            // super.clone copies fields shallowly, so the list is rebuilt below to give the clone
            // its own list holding the same listener objects; adding a listener to one then leaves
            // the other unchanged.
            AnimatorBase animatorBase = (AnimatorBase) super.clone();
            if (this.listeners != null) {
                ArrayList<AnimatorListener> arrayList = this.listeners;
                animatorBase.listeners = new ArrayList();
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    animatorBase.listeners.add(arrayList.get(i));
                }
            }
            return animatorBase;
        } catch (CloneNotSupportedException unused) {
            // Not expected to happen, because the class implements Cloneable.
            throw new AssertionError();
        }
    }

    public ArrayList<AnimatorListener> getListeners() {
        return this.listeners;
    }

    public interface AnimatorListener {
        void onAnimationStart(AnimatorBase animation);

        void onAnimationEnd(AnimatorBase animation);

        void onAnimationCancel(AnimatorBase animation);

        void onAnimationRepeat(AnimatorBase animation);
    }
}
