package funu;

/** Keeps the favorites in step with what the remote control sends. */
public class FavoriteSync {

    /** Hears each update of the favorites: its result code and the control JSON. */
    public interface UpdateListener {
        void onUpdated(int result, String ctrlJson);
    }
}
