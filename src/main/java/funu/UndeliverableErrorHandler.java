/*
 * RxJava error consumer that logs each non-null throwable under BaseApp.appTag.
 */
package funu;

import com.talnero.core.Logger;

import io.reactivex.exceptions.UndeliverableException;

class UndeliverableErrorHandler implements Consumer<Throwable> {
    final BaseApp errorConsumer;

    UndeliverableErrorHandler(BaseApp errorConsumer) {
        this.errorConsumer = errorConsumer;
    }

    @Override
    public void accept(Throwable t) throws Exception {
        if (t == null) {
            return;
        }
        // One level of UndeliverableException wrapping is removed so the underlying error is what
        // gets logged.
        if (t instanceof UndeliverableException) {
            t = t.getCause();
        }
        Logger.log(BaseApp.appTag, t.toString());
    }
}
