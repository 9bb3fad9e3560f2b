/*
 * Empty, final class; only a private constructor, so never instantiated anywhere.
 */
package minonor.talnero.com.cache;

public final class R$raw {
        private R$raw() {}
}
