package funu;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Hands RxJava the app's handler for errors that no subscriber can take.
 */
public class AsyncScheduler {
    public static void post(final Consumer<Throwable> handler) {
        RxJavaPlugins.setErrorHandler(new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) throws Exception {
                handler.accept(error);
            }
        });
    }
}
