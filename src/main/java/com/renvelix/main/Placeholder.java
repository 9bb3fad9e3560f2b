/*
 * Declares an empty package-private class with no members.
 */
package com.renvelix.main;

class Placeholder {
}
