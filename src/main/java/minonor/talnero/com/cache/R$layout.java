/*
 * Declares no constants; final class whose private constructor forbids creating instances.
 */
package minonor.talnero.com.cache;

public final class R$layout {
        private R$layout() {}
}
