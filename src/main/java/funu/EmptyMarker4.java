/*
 * Empty package-private class with no members and no behaviour.
 */
package funu;

class EmptyMarker4 {
}
