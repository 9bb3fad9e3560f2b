/*
 * Runnable that scrolls the presenter's view to the start and refreshes it, skipping when the view
 * is gone.
 */
package funu;

class ScrollRefresher implements Runnable {
    ScrollRefresher(HashTagSubscribePresenter presenter) {
        this.presenter = presenter;
    }

    final HashTagSubscribePresenter presenter;

    @Override
    public void run() {
        if (presenter.getView() != null) {
            presenter.getView().scrollToBeginAndRefreshEx();
        }
    }
}
