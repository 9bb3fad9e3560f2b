/*
 * Final class with no fields; its private constructor blocks instantiation entirely.
 */
package minonor.talnero.com.cache;

public final class R$interpolator {
        private R$interpolator() {}
}
