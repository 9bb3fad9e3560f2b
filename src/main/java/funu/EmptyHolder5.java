/*
 * Package-private class with no members, so it holds no state or behaviour.
 */
package funu;

class EmptyHolder5 {
}
