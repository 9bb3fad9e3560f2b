/*
 * Empty constant holder; the private constructor prevents any instance from existing.
 */
package minonor.talnero.com.cache;

public final class R$attr {
        private R$attr() {}
}
