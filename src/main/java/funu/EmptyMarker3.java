/*
 * Public class with no fields, methods or declared constructors.
 */
package funu;

public class EmptyMarker3 {
}
