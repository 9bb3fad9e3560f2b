package funu;

/**
 * RxJava's Action, under the name that the callers give it: run once a stream ends, whichever
 * way.
 */
public interface CompletionAction extends io.reactivex.functions.Action {
}
