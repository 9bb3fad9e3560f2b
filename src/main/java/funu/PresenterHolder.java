/*
 * Presenter factory that wraps another factory and creates a presenter through it only when the
 * wrapped factory has none, keeping the created one in its own field.
 */
package funu;

public class PresenterHolder<V extends BaseView, P extends Presenter<V>> implements PresenterFactory<V, P> {

    protected P presenter;
    private PresenterFactory<V, P> wrappedHolder;

    public PresenterHolder(PresenterFactory<V, P> holder) {
        this.wrappedHolder = holder;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public P onPresenterCreate() {
        // The value returned below is this one, read from the wrapped factory before any creation.
        P presenter = wrappedHolder.getPresenter();

        if (presenter == null) {
            setPresenter(wrappedHolder.onPresenterCreate());
        }

        return presenter;
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    public V getView() {
        // Unchecked cast: the wrapped factory is treated as the view, so a wrapped object that is
        // not a V fails only where the result is used.
        return (V) wrappedHolder;
    }
}
