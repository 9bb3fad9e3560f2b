/*
 * Declares an empty package-private class that has no fields or methods.
 */
package funu;

class EmptyMarker {
}
