package funu;

/**
 * One run of a notification source: when its switch is on and a run is allowed, it prepares an
 * item, shows it, and finishes.
 */
public abstract class BaseNotifyExecutor {
    public abstract boolean isSwitchOn();

    public abstract boolean isAllowExecute();

    public abstract boolean prepareExecute();

    public abstract boolean showNotify();

    public abstract void onShowFinished();

    public abstract void onExecuteFinished();

    /** portal names what asked for the run. */
    public void refresh(String portal) {
        Logger.d("BaseNotifyExecutor", "refresh " + portal);
        if (!isSwitchOn() || !isAllowExecute()) {
            return;
        }
        if (prepareExecute() && showNotify()) {
            onShowFinished();
        }
        onExecuteFinished();
    }
}
