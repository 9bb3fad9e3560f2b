/*
 * Package-private class with no members or behavior.
 */
package funu;

class UnusedStub {
}
