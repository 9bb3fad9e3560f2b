/*
 * Empty package-private class with no members; it declares nothing beyond the type itself.
 */
package com.pelrara;

class Bootstrap {
}
