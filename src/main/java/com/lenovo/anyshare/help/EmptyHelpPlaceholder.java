/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.lenovo.anyshare.help;

class EmptyHelpPlaceholder{
}
