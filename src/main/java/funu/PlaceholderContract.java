/*
 * Declares no members; MainNavigationBridge returns null for this type.
 */
package funu;

public interface PlaceholderContract {
}
