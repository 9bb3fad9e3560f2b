/*
 * Empty, final class with a private constructor, so it holds no values.
 */
package minonor.talnero.com.cache;

public final class R$animator {
        private R$animator() {}
}
