/*
 * Holds one int constant, night_notify; private constructor blocks any instance.
 */
package minonor.talnero.com.cache;

public final class R$id {
	public static final int night_notify = 0x7f09063c;

	private R$id() {}
}
