package funu;

import java.util.Collections;

public class FixedValueAnimation<K, A> extends Animation<K, A> {
	private final A defaultValue;
	/**
	 * Create a new animation for when you don't want to actually have values that change over time, but want the callbacks for
	 * configuration.
	 */
	public FixedValueAnimation(ObservableCell<A> cb) {
		this(cb, null);
	}

	public FixedValueAnimation(ObservableCell<A> cb, A defaultValue) {
		super(Collections.<Keyframe<K>>emptyList());

		setValueCallback(cb);
		this.defaultValue = defaultValue;
	}
	
	@Override
	public void setProgress(float progress) {
		// Only stores the progress and does not call the base implementation. There are no
		// keyframes to advance.
		this.progress = progress;
	}
	
	@Override
	public A getCurrentValue() {
		// The callback receives zero frames, the default value as both start and end, and the
		// current progress in every progress slot.
		return valueCallback.update(
			0, 
			0, 
			defaultValue, 
			defaultValue, 
			getProgress(), 
			getProgress(), 
			getProgress());
	}
	
	@Override
	public void reset() {
		// The base reset runs only when a callback is set.
		if (valueCallback != null) {
			super.reset();
		}
	}
	
	@Override
	A getValueAt(Keyframe<K> keyframe, float keyframeProgress) {
		return getCurrentValue();
	}
	
	@Override
	float getScale() {
		return 1;
	}

	private final ValueBuffer<A> pool = new ValueBuffer<>();
}
