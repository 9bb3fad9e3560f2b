/*
 * Marker interface extending BaseFeature that adds no members of its own.
 */
package funu;

public interface Trackable extends BaseFeature {

}
