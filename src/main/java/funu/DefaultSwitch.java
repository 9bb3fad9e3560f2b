package funu;

/**
 * Shared single instance that always allows showing, never expires and does nothing when asked to
 * show.
 */
public class DefaultSwitch implements AdShowable {
    private static DefaultSwitch instance = new DefaultSwitch();

    public static DefaultSwitch getInstance() {
        return instance;
    }

    @Override
    public boolean canShow() {
        return true;
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public void show() {
    }
}
