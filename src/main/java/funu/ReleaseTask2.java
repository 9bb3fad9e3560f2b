/*
 * Rx Action that clears the requesting flag on its AuthorProfilePresenter via setRequesting(owner,
 * false).
 */
package funu;

import io.reactivex.functions.Action;

final class ReleaseTask2 implements Action {
    final AuthorProfilePresenter owner;

    @Override
    public final void run() {
        AuthorProfilePresenter.setRequesting(this.owner, false);
    }

    ReleaseTask2(AuthorProfilePresenter authorProfilePresenter) {
        this.owner = authorProfilePresenter;
    }
}
