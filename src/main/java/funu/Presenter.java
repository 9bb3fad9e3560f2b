/*
 * Contract for presenters that attach to a view type, detach from it and get destroyed.
 */
package funu;

public interface Presenter<V extends BaseView> {

    void attach(V view);

    Presenter detach();

    void destroy();

}
