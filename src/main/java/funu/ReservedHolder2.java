/*
 * Declares an empty package-private class with no members.
 */
package funu;

class ReservedHolder2 {}
