/*
 * An empty package-private class with no fields or methods.
 */
package com.talnero.follow;

class FollowStub {
}
