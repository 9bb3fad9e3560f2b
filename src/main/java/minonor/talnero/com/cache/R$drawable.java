/*
 * Final class declaring nothing but a private constructor, so never instantiated.
 */
package minonor.talnero.com.cache;

public final class R$drawable {
        private R$drawable() {}
}
