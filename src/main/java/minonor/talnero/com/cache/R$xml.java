/*
 * Final class with no constants and a private constructor blocking instances.
 */
package minonor.talnero.com.cache;

public final class R$xml {
        private R$xml() {}
}
