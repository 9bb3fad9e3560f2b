/*
 * Marker type that inherits the activity host contract and adds no members of its own.
 */
package funu;

public interface AdActionListener extends ActivityDelegate2.ActivityHost {
}
