/*
 * Kotlin function type that takes three arguments and returns an R.
 */
package funu;

import kotlin.Function;

public interface TriFunction<P1, P2, P3, R> extends Function<R> {
    R invoke(P1 p1, P2 p2, P3 p3);
}
