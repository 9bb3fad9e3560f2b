/*
 * Empty interface with no methods. Implementing it only tags a type.
 */
package funu;

public interface MarkerInterface {
}
