/*
 * Empty, final class whose private constructor blocks instances; declares no constants.
 */
package minonor.talnero.com.cache;

public final class R$anim {
        private R$anim() {}
}
