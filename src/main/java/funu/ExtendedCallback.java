/*
 * Sub-interface of BaseCallback that adds no members of its own.
 */
package funu;

public interface ExtendedCallback extends BaseCallback {
}
