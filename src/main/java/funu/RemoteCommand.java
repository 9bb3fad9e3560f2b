package funu;

/** A command that the remote control sends, answered through {@link ResultCallback}. */
public interface RemoteCommand {

    /** The command's result code and its control JSON. */
    interface ResultCallback {
        void onResult(int result, String ctrlJson);
    }
}
