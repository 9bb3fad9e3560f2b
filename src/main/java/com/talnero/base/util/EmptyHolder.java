/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talnero.base.util;

class EmptyHolder {
}
