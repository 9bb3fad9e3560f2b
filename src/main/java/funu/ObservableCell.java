/*
 * Holds a value that update returns after recording frame and progress arguments in a reused
 * buffer; subclasses can override resolve to compute from that buffer.
 */
package funu;

public class ObservableCell<T> {
    /**
     * Overwritten by every update call, so its contents hold only the latest arguments.
     */
    private final ValueBuffer<T> state = new ValueBuffer<>();
    protected T value = null;
    private Animation<?, ?> listener;

    public final T update(float previousFrame, float frame, T startValue, T endValue, float speed, float startFrame, float endFrame) {
        ValueBuffer<T> bufferValue = this.state;
        bufferValue.set(previousFrame, frame, startValue, endValue, speed, startFrame, endFrame);
        return resolve(bufferValue);
    }

    public T resolve(ValueBuffer<T> bufferValue) {
        // The default ignores the buffer and returns the fixed value, which is null unless set.
        return this.value;
    }

    public final void setListener(Animation<?, ?> listener) {
        this.listener = listener;
    }

    public ObservableCell() {
    }

    public ObservableCell(T value) {
        this.value = value;
    }
}
