/*
 * Package-private class that declares no fields or methods.
 */
package com.renvelix.main.pc.navigation;

class NavigationPlaceholder {
}
