package funu;

/**
 * The tag that app-wide log lines go under: the app's own.
 */
final class AppContextProvider {
    private AppContextProvider() {
    }

    static String get() {
        return BaseApp.appTag;
    }
}
