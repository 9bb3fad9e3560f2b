package funu;

/**
 * Tells the home screen that the content language has changed: its channels, which the server
 * gives by language, are fetched again on a task thread.
 */
public class LanguageChangeNotifier {

    /**
     * clearData drops the kept channels first; isForeground has the home tabs reload with the new
     * ones ("home_channel_changed").
     */
    public static void notifyChanged(final boolean clearData, final boolean isForeground) {
        TaskExecutor.execute(new TaskExecutor.AsyncTaskBase("language_changed") {
            @Override
            public void execute() {
                ChannelManager.getInstance().fetchSync(clearData, isForeground);
            }
        });
    }
}
