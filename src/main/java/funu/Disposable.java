/*
 * Contract for an object that can be disposed and asked whether it has been disposed.
 */
package funu;

public interface Disposable {
	void dispose();

	boolean isDisposed();
}
