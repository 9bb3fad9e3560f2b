package funu;

/**
 * Takes a video ad's views away; its callback hears once they are gone.
 */
public class DismissHelper {

    public interface Callback {
        void onDismissed();
    }
}
