/*
 * Final class with no members besides a private constructor blocking instantiation.
 */
package minonor.talnero.com.cache;

public final class R$bool {
        private R$bool() {}
}
