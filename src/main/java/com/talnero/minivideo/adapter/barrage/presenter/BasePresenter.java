/*
 * Generic presenter that stores a view, an interactor and a router and returns them through the
 * IBarragePresenter accessors. start, stop and update are empty hooks, so lifecycle and data work
 * belong to subclasses.
 */
package com.talnero.minivideo.adapter.barrage.presenter;

import funu.Comment2;
import funu.IBarrageInteractor;
import funu.IBarragePresenter;
import funu.IBarrageRouter;
import funu.IBarrageView;

import java.util.List;

public class BasePresenter<V extends IBarrageView,
        I extends IBarrageInteractor,
        R extends IBarrageRouter> implements IBarragePresenter<V, I, R> {

    private final V mView;
    private final I mInteractor;
    /**
     * Not final because setRouter can replace it after construction, while the view and interactor
     * stay fixed.
     */
    private R mRouter;

    public BasePresenter(V view, I interactor, R router) {
        mView = view;
        mInteractor = interactor;
        mRouter = router;
    }

    @Override
    public void start() {

    }

    @Override
    public I interact() {
        return mInteractor;
    }

    @Override
    public R router() {
        return mRouter;
    }

    @Override
    public void setRouter(R router) {
        this.mRouter = router;
    }

    @Override
    public void stop() {

    }

    @Override
    public V view() {
        return mView;
    }

    @Override
    public void update(List<Comment2> childBeans) {

    }

    @Override
    public void loadData(String detailId) {
        throw null;
    }

    @Override
    public void onViewSizeChanged(int width, int height) {
        throw null;
    }
}
