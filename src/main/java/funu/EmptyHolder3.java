/*
 * Declares an empty package-private class with no fields or methods.
 */
package funu;

class EmptyHolder3 {
}
