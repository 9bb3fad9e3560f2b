/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talnero.medusa.core;

class EmptyHolder {
}
