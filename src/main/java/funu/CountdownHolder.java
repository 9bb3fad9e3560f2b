package funu;

/**
 * The resend countdown of the verification code. One runs at a time and outlives the page that
 * started it, so a page opened again goes on with the time that is left.
 */
public class CountdownHolder {
    /** Told each tick and at the end; set by the page that shows the countdown. */
    static CountdownListener countdownListener;
    private static CountdownState state;
    private static CountdownTimerAdapter timer;

    public interface CountdownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    static class CountdownState {
        boolean finished;
        long remainingMillis;
    }

    /** Starts a countdown of the given length, ticking each interval, in place of a running one. */
    public static void start(long millis, long interval, CountdownListener listener) {
        reset();
        countdownListener = listener;
        state = new CountdownState();
        state.remainingMillis = millis;
        timer = new CountdownTimerAdapter(state, millis, interval);
        timer.start();
    }

    /** The time left in ms; 0 when no countdown runs. */
    public static long getRemainingTime() {
        return state == null || state.finished ? 0L : state.remainingMillis;
    }

    /** Stops the countdown, so that a new code can be asked for at once. */
    public static void reset() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        state = null;
    }
}
