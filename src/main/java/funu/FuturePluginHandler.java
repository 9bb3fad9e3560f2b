package funu;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

import io.flutter.plugin.common.MethodChannel;

/**
 * Answers a Flutter method call with the outcome of background work: the future's value, or its
 * failure as an error.
 */
class FuturePluginHandler {
    void answer(ListenableFuture<?> future, MethodChannel.Result result, Executor executor) {
        Futures.addCallback(future, new FutureResultCallback(this, result), executor);
    }
}
