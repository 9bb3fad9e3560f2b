/*
 * Declares a marker interface that is generic over view, interactor and listener types.
 */
package funu;

public interface ModelBinder<V extends ViewContract, I extends InteractorContract, R extends MessageListener> {
}
