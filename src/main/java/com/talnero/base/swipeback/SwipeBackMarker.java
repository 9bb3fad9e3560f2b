/*
 * Package-private class with no members and no behaviour.
 */
package com.talnero.base.swipeback;

class SwipeBackMarker {
}
