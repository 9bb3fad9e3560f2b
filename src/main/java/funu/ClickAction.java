package funu;

/**
 * Single no-argument method returning R: a Kotlin () -> R, so it can initialize a lazy value.
 */
public interface ClickAction<R> extends kotlin.jvm.functions.Function0<R> {
    R invoke();
}
