/*
 * Marker type that extends Bridge without declaring any further methods.
 */
package funu;

public interface ServiceListener extends Bridge {
}
