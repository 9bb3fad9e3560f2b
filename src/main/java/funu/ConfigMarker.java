/*
 * Declares no members and serves only as a type tag.
 */
package funu;

public interface ConfigMarker {
}
