/*
 * Holds no constants; final and privately constructed, so it cannot be instantiated.
 */
package minonor.talnero.com.cache;

public final class R$color {
        private R$color() {}
}
