/*
 * Combines BaseCallback<T> and RequestController into one type without adding members.
 */
package funu;

public interface TypedCallback<T> extends BaseCallback<T>, RequestController {
}
