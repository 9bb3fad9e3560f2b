/*
 * Callback interface covering start, pause, stop and end hooks, status and level codes, ranges,
 * offsets and dimensions, counts and ratios, and keyed long events with an optional label. An
 * enabled toggle is also part of the contract.
 */
package funu;

public interface StatsListener {
    void onStart();

    void onStatus(int code);

    void onRange(int start, int end);

    void onSummary(int value1, int value2, int value3, int value4, int value5);

    void onEvent(String key, long value);

    void onEventWithLabel(String key, long value, String label);

    void setEnabled(boolean enabled);

    void onStop();

    void onFlag(boolean flag);

    void onCount(int count);

    void onRatio(int a, int b);

    void onPause();

    void onLevel(int level);

    void onOffset(int x, int y);

    void onEnd();

    void onDimension(int width, int height);
}
