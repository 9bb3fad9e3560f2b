/*
 * Wraps the presenter's doFakeDrag as a Runnable, so the drag can be posted and run later.
 */
package com.talnero.listplayer.landscroll;

/**
 * 执行 fake drag
 */
class FakeDragRunnable implements Runnable {

    final LandScrollPresenter presenter;

    FakeDragRunnable(LandScrollPresenter landscrollPresenter) {
        this.presenter = landscrollPresenter;
    }

    @Override
    public void run() {
        this.presenter.doFakeDrag();
    }
}
