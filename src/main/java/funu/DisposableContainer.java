package funu;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds running subscriptions so that one dispose() ends them all; one added after that is ended
 * at once.
 */
public class DisposableContainer implements Disposable {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public boolean add(Disposable disposable) {
        return disposables.add(disposable);
    }

    /** Takes a subscription out without ending it. */
    public boolean remove(Disposable disposable) {
        return disposables.delete(disposable);
    }

    /** How many subscriptions it holds. */
    public int size() {
        return disposables.size();
    }

    /** Ends every subscription it holds; unlike dispose, later ones are kept again. */
    public void clear() {
        disposables.clear();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
