package funu;

/**
 * Single no-argument method returning R, under Kotlin's Function marker interface.
 */
public interface ClickAction<R> extends kotlin.Function<R> {
    R invoke();
}
