/*
 * Declares an interface that adds no members to LoginView.
 */
package funu;

public interface LoginCallbacks extends LoginView {
}
