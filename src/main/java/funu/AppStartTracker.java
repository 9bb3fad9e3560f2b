package funu;

/**
 * The main screen's start timing: when its activity was attached (elapsedRealtime).
 */
public class AppStartTracker {
    public static final AppStartTracker instance = new AppStartTracker();

    private volatile long attachTime;

    public void setAttachTime(long attachTime) {
        this.attachTime = attachTime;
    }
}
