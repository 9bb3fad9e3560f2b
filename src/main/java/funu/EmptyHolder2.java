/*
 * Empty package-private class with no fields or methods.
 */
package funu;

class EmptyHolder2 {
}
