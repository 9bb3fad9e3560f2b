/*
 * Contract for an item that can report whether it is expired or showable, and can be shown.
 */
package funu;

public interface AdShowable {
	boolean isExpired();
	boolean canShow();
	void show();
}
