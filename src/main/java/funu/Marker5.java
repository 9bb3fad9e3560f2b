/*
 * Empty interface with no methods, so implementing it adds no behavior.
 */
package funu;

public interface Marker5 {

}
