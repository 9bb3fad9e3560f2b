/*
 * Declares no methods, so implementing it only marks a type.
 */
package funu;

public interface EmptyMarker6 {

}
