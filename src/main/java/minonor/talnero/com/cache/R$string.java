/*
 * Holds no values; final and privately constructed, so no instance can exist.
 */
package minonor.talnero.com.cache;

public final class R$string {
        private R$string() {}
}
