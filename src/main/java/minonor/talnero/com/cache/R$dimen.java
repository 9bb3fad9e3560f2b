/*
 * Empty, final class; its private constructor stops instances from being created.
 */
package minonor.talnero.com.cache;

public final class R$dimen {
        private R$dimen() {}
}
