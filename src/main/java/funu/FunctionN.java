package funu;

/**
 * Takes nine parameter types plus a result type R. It declares nothing of its own beyond extending
 * kotlin.Function<R>.
 */
public interface FunctionN<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> extends kotlin.Function<R> {
}
