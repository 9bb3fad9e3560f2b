/*
 * Empty package-private class with no members or behavior.
 */
package funu;

class EmptyHolder4 {
}
