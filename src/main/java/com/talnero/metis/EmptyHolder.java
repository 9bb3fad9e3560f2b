/*
 * Declares nothing but a package-private no-argument constructor.
 */
package com.talnero.metis;

class EmptyHolder {
    EmptyHolder() {
    }
}
