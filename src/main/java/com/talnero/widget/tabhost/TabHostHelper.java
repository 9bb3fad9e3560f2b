/*
 * Package-private class with no members or behavior.
 */
package com.talnero.widget.tabhost;

class TabHostHelper {
}
