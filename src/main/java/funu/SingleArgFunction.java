package funu;

import kotlin.jvm.functions.Function1;

/**
 * A function of one argument, such as a click action taking its view; usable wherever a Kotlin
 * function type of one argument is.
 */
public interface SingleArgFunction<P1, R> extends Function1<P1, R> {
    @Override
    R invoke(P1 p1);
}
