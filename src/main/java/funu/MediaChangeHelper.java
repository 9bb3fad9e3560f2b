package funu;

/**
 * Contract for a component that can be shown or hidden, started, and destroyed.
 */
public interface MediaChangeHelper {
    void setVisible(boolean isVisible);

    void start();

    void onDestroy();
}
