/*
 * Empty constant holder; final, with a private constructor preventing instances.
 */
package minonor.talnero.com.cache;

public final class R$integer {
        private R$integer() {}
}
