/*
 * Deprecated marker interface that declares no members for implementers to provide.
 */
package funu;

@Deprecated
interface PlaceholderMarker {
}
