package funu;

/**
 * The player's position (milliseconds, a long) as the int position that like and comment
 * requests carry; a position before the start counts as 0.
 */
public final class PlayPositionUtils {
    private PlayPositionUtils() {
    }

    public static int toPlayPosition(long positionMs) {
        return (int) Math.max(0, Math.min(positionMs, Integer.MAX_VALUE));
    }
}
