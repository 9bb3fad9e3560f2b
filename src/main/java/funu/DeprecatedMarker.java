/*
 * Empty interface marked deprecated; it declares no members.
 */
package funu;

@Deprecated
interface DeprecatedMarker {
}
