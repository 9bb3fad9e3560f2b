package funu;

/**
 * A panel that a panel tip shows in its page; like a tip's popup, it tells a listener when it
 * shows.
 */
public interface TipPanel {
    void setOnShowListener(TipPopupWindow.OnShowListener listener);
}
