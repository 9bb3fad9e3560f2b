/*
 * Drives a keyframed value by progress. setProgress clamps the progress to the keyframes' range,
 * asks a keyframe provider to move to the keyframe holding it, and notifies listeners when the
 * value may have changed. getValue then interpolates within the current keyframe through the
 * subclass's getValueAt. The provider is picked once from the keyframe count and hides the empty,
 * single and many cases behind one interface. The range ends are cached on first use, and the
 * value is cached until the provider reports a new keyframe or progress. A value callback, when
 * set, forces every getValue to recompute and is linked back to this animation.
 */
package funu;

import com.airbnb.lottie.L;

import java.util.ArrayList;
import java.util.List;

public abstract class Animation<K, A> {
    /**
     * notifyListeners calls listeners in list order. Duplicates are kept, so a listener added
     * twice is called twice.
     */
    final List<AnimationListener> listeners = new ArrayList(1);
    private final KeyframeProvider<K> keyframeProvider;
    protected LottieValueCallback<A> valueCallback;
    private boolean frozen = false;
    private float cachedEndProgress;
    private A cachedValue = null;
    private float cachedStartProgress;
    protected float progress = 0.0F;

    Animation(List<? extends Keyframe<K>> keyframes) {
        // -1 marks both range ends as not yet read from the provider, and the getters fill them on
        // first call. A provider whose real end is -1 is therefore asked again on every call.
        cachedStartProgress = -1F;
        cachedEndProgress = -1F;
        this.keyframeProvider = Animation.createKeyframeProvider(keyframes);
    }

    /**
     * An empty list gives a provider whose getCurrentKeyframe throws. One keyframe gives a fixed
     * keyframe, and two or more give a provider that searches for the keyframe holding the
     * progress.
     */
    private static <T> KeyframeProvider<T> createKeyframeProvider(List<? extends Keyframe<T>> keyframes) {
        if (keyframes.isEmpty()) {
            return new EmptyKeyframeProvider<>();
        } else if (keyframes.size() == 1) {
            return new SingleKeyframeProvider<>(keyframes);
        } else {
            return new MultiKeyframeProvider<>(keyframes);
        }
    }

    private float getStartProgress() {
        if (this.cachedStartProgress == -1F) {
            this.cachedStartProgress = this.keyframeProvider.getStartProgress();
        }
        return this.cachedStartProgress;
    }

    public void addUpdateListener(AnimationListener animationListener) {
        this.listeners.add(animationListener);
    }

    float getEndProgress() {
        if (this.cachedEndProgress == -1F) {
            this.cachedEndProgress = this.keyframeProvider.getEndProgress();
        }
        return this.cachedEndProgress;
    }

    protected float getInterpolatedProgress() {
        Keyframe<K> keyframe = this.getCurrentKeyframe();
        // A hold keyframe keeps its start value, so the interpolator is skipped and 0 goes on to
        // getValueAt.
        if (keyframe.isHold()) {
            return 0.0F;
        }
        return keyframe.interpolator.getInterpolation(this.getLinearCurrentKeyframeProgress());
    }

    float getLinearCurrentKeyframeProgress() {
        // After freeze the linear fraction is always 0, whatever the progress.
        if (this.frozen) {
            return 0.0F;
        }
        Keyframe<K> keyframe = this.getCurrentKeyframe();
        if (keyframe.isHold()) {
            return 0.0F;
        }

        // Gives the linear fraction within the current keyframe. With start 0.2, end 0.6 and
        // progress 0.4, the result is (0.4-0.2)/(0.6-0.2) = 0.5.
        return (this.progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

    public float getProgress() {
        return this.progress;
    }

    public A getValue() {
        float interpolatedProgress = this.getInterpolatedProgress();
        // isCurrentKeyframe stores what it is given, so it returns true only on a repeat call
        // where nothing has changed. With a value callback set, the short-circuit skips that call
        // and the value is recomputed every time.
        if ((this.valueCallback != null) || !this.keyframeProvider.isCurrentKeyframe(interpolatedProgress)) {
            this.cachedValue = this.getValueAt(this.getCurrentKeyframe(), interpolatedProgress);
        }
        return this.cachedValue;
    }

    abstract A getValueAt(Keyframe<K> keyframe, float f);

    public void notifyListeners() {
        for (int i = 0; i < this.listeners.size(); ++i) {
            (this.listeners.get(i)).onValueChanged();
        }
    }

    public void freeze() {
        this.frozen = true;
    }

    public void setProgress(float progress) {
        // With no keyframes, progress keeps its old value and no listener fires.
        if (this.keyframeProvider.isEmpty()) {
            return;
        }
        // Clamps to the keyframe range: with keyframes spanning 0.1 to 0.9, a progress of 1.2
        // becomes 0.9.
        if (progress < this.getStartProgress()) {
            progress = this.getStartProgress();
        } else if (progress > this.getEndProgress()) {
            progress = this.getEndProgress();
        }

        // The same progress again gives nothing to update or notify.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        // The provider says whether the value may have changed. A hold keyframe that still
        // contains the progress returns false, and the listeners are not told.
        if (this.keyframeProvider.update(progress)) {
            this.notifyListeners();
        }
    }

    protected Keyframe<K> getCurrentKeyframe() {
        L.beginSection("BaseKeyframeAnimation#getCurrentKeyframe");
        Keyframe<K> keyframe = this.keyframeProvider.getCurrentKeyframe();
        L.endSection("BaseKeyframeAnimation#getCurrentKeyframe");
        return keyframe;
    }

    public void setValueCallback(LottieValueCallback<A> valueCallback) {
        // Detaches the old callback first so it no longer points to this animation.
        if (this.valueCallback != null) {
            this.valueCallback.setListener((Animation) null);
        }

        this.valueCallback = valueCallback;
        if (valueCallback != null) {
            valueCallback.setListener(this);
        }
    }

    public interface AnimationListener {
        void onValueChanged();
    }

    private interface KeyframeProvider<T> {
        Keyframe<T> getCurrentKeyframe();

        float getStartProgress();

        float getEndProgress();

        boolean isCurrentKeyframe(float f);

        boolean update(float f);

        /**
         * @return true when there are no keyframes.
         */
        boolean isEmpty();
    }

    private static final class SingleKeyframeProvider<T> implements Animation.KeyframeProvider<T> {
        private final Keyframe<T> keyframe;
        private float lastProgress;

        SingleKeyframeProvider(List<? extends Keyframe<T>> keyframes) {
            this.lastProgress = -1F;
            this.keyframe = keyframes.get(0);
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return this.keyframe;
        }

        @Override
        public boolean isCurrentKeyframe(float progress) {
            // With one keyframe only the progress can change. This is true only when called twice
            // with the same value, and each call stores the new value.
            if (this.lastProgress == progress) {
                return true;
            }
            this.lastProgress = progress;
            return false;
        }

        @Override
        public float getStartProgress() {
            return this.keyframe.getStartProgress();
        }

        @Override
        public float getEndProgress() {
            return this.keyframe.getEndProgress();
        }

        @Override
        public boolean update(float progress) {
            // The keyframe never changes, so the value follows progress unless the keyframe is a
            // hold.
            return !this.keyframe.isHold();
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    private static final class MultiKeyframeProvider<T> implements Animation.KeyframeProvider<T> {
        private final List<? extends Keyframe<T>> keyframes;
        private Keyframe<T> currentKeyframe;
        private Keyframe<T> lastKeyframe = null;
        private float lastProgress = -1F;

        MultiKeyframeProvider(List<? extends Keyframe<T>> keyframes) {
            this.keyframes = keyframes;
            // Starts at the keyframe for progress 0. currentKeyframe is still null during this
            // call, so findKeyframe's skip check passes over no keyframe.
            this.currentKeyframe = this.findKeyframe(0.0F);
        }

        @Override
        public Keyframe<T> getCurrentKeyframe() {
            return this.currentKeyframe;
        }

        @Override
        public boolean isCurrentKeyframe(float progress) {
            if (this.lastKeyframe == this.currentKeyframe && this.lastProgress == progress) {
                return true;
            } else {
                this.lastKeyframe = this.currentKeyframe;
                this.lastProgress = progress;
                return false;
            }
        }

        @Override
        public float getStartProgress() {
            return this.keyframes.get(0).getStartProgress();
        }

        @Override
        public float getEndProgress() {
            return (this.keyframes.get(this.keyframes.size() - 1)).getEndProgress();
        }

        /**
         * Searches from the end. The last keyframe wins once progress reaches its start; otherwise
         * the keyframes from second-to-last down to index 1 are tried, skipping the current one,
         * with index 0 as the fallback. With starts 0, 0.3 and 0.7, where keyframe 1 covers 0.3 to
         * 0.7, progress 0.5 is below 0.7 and keyframe 1 is returned; progress 0.1 falls through to
         * index 0.
         */
        private Keyframe<T> findKeyframe(float progress) {
            Keyframe<T> keyframe = this.keyframes.get(this.keyframes.size() - 1);
            if (progress >= keyframe.getStartProgress()) {
                return keyframe;
            }

            for (int i = this.keyframes.size() - 2; i >= 1; --i) {
                keyframe = this.keyframes.get(i);
                if (this.currentKeyframe == keyframe || !keyframe.containsProgress(progress)) {
                    continue;
                }
                return keyframe;
            }

            return this.keyframes.get(0);
        }

        @Override
        public boolean update(float progress) {
            // Staying inside the current keyframe needs no search. Moving out of it always counts
            // as a change.
            if (this.currentKeyframe.containsProgress(progress)) {
                return !this.currentKeyframe.isHold();
            } else {
                this.currentKeyframe = this.findKeyframe(progress);
                return true;
            }
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }

    private static final class EmptyKeyframeProvider<T> implements Animation.KeyframeProvider<T> {
        @Override
        public Keyframe<T> getCurrentKeyframe() {
            // getValue and getInterpolatedProgress reach this and throw for an animation with no
            // keyframes. setProgress avoids it by checking isEmpty first.
            throw new IllegalStateException("not implemented");
        }

        @Override
        public float getStartProgress() {
            return 0.0F;
        }

        @Override
        public float getEndProgress() {
            return 1.0F;
        }

        @Override
        public boolean isCurrentKeyframe(float progress) {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public boolean update(float progress) {
            return false;
        }

        @Override
        public boolean isEmpty() {
            return true;
        }
    }
}
