/*
 * Empty package-private class that has no members and no behavior.
 */
package funu;

class Placeholder2 {
}
