package funu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Presenter of a fragment's view with an interactor and a router. Each lifecycle callback does
 * nothing unless a subclass overrides it.
 */
public class BasePresenter2<V extends BaseView, I, R> implements Callback5<V> {

    private V mView;
    private I mInteractor;
    private R mRouter;

    public BasePresenter2(V view, I interactor, R router) {
        attach(view);
        mInteractor = interactor;
        mRouter = router;
    }

    @Override
    public void attach(V view) {
        mView = view;
    }

    @Override
    public Presenter detach() {
        mView = null;
        return this;
    }

    @Override
    public void destroy() {
    }

    public V getView() {
        return mView;
    }

    public I getInteractor() {
        return mInteractor;
    }

    public R getRouter() {
        return mRouter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(Context context) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

}
