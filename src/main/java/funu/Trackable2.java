/*
 * Marker interface that adds no members to LoginCallback.
 */
package funu;

public interface Trackable2 extends LoginCallback {
}
