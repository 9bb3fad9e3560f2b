package funu;

/**
 * Listener for a float value
 */
public interface FloatListener {
    /**
     * Receives each new float value.
     */
    void onValue(float value);
}
