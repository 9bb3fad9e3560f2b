/*
 * Package-private class with no members or behaviour.
 */
package funu;

class EmptyHolder {}
