/*
 * Holds a view, an interactor and a router for one screen, and groups sub-presenters that share
 * its view. commit attaches each given presenter to the current view and keeps it. destroy
 * forwards to every kept presenter, while detach clears only this presenter's own view.
 */
package funu;

import java.util.ArrayList;
import java.util.List;

public class BasePresenter<V extends BaseView, I extends BaseListener, R extends LoginCallback>
        implements Presenter<V> {

    private V mView;
    private I mInteractor;
    private R mRouter;

    private List<Presenter> mPresenters = new ArrayList();

    public BasePresenter(V view) {
        this( view, null);
    }

    public BasePresenter(V view, I interactor) {
       this(view, interactor, null );
    }

    public BasePresenter(V view, I interactor, R router) {
        attach(view);
        mInteractor  = interactor;
        mRouter      = router;
    }

    @Override
    public void attach(V v) {
        mView = v;
    }

    @SafeVarargs
    public final <P extends Presenter<V>> BasePresenter commit(P ...ps) {
        // Null entries are skipped. Each presenter gets the view that is current at commit time,
        // so call commit after the view is attached.
        for (P p : ps) {
            if( p != null) {
                p.attach( getView() );
                mPresenters.add( p );
            }
        }

        return this;
    }

    public I getInteractor() {
        return mInteractor;
    }

    public R getRouter() {
        return mRouter;
    }

    public V getView() {
        return mView;
    }



    @Override
    public void destroy() {
        for (Presenter p : mPresenters) {
            if(p != null) {
                p.destroy();
            }
        }
    }

    @Override
    public Presenter detach() {
        if (mView != null) {
            mView = null;
        }

        return this;
    }


}
