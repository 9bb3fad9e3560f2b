/*
 * Final class with only a private constructor, declaring no constants currently.
 */
package minonor.talnero.com.cache;

public final class R$style {
        private R$style() {}
}
