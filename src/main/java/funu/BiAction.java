package funu;

/**
 * A two-argument method returning R: a Kotlin (P1, P2) -> R.
 */
public interface BiAction<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
    R invoke(P1 first, P2 second);
}
