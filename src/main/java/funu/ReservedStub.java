/*
 * An empty package-private class that declares no members.
 */
package funu;

class ReservedStub {

}
