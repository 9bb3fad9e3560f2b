package com.calvetix.player;

/** The states of a player engine, as its logs and error reports name them. */
public final class PlayerState {
    public static final int RELEASED = -20;
    public static final int IDLE = 0;
    public static final int BUFFERING = 2;
    public static final int PREPARING = 3;
    public static final int PREPARED = 4;
    public static final int PLAYING = 40;
    public static final int PAUSED = 50;
    public static final int STOPPED = 60;
    public static final int COMPLETED = 70;

    private PlayerState() {
    }

    public static String nameOf(int state) {
        switch (state) {
            case RELEASED:
                return "released";
            case IDLE:
                return "idle";
            case BUFFERING:
                return "buffering";
            case PREPARING:
                return "preparing";
            case PREPARED:
                return "prepared";
            case PLAYING:
                return "playing";
            case PAUSED:
                return "paused";
            case STOPPED:
                return "stopped";
            case COMPLETED:
                return "completed";
            default:
                return "unknown(" + state + ")";
        }
    }
}
