package funu;

import com.talnero.rmi.RecommendAuthorClient;

/**
 * Asks an author to update ("poke"); once sent, the presenter reads the remind state again.
 */
final class FollowUserTask extends TaskExecutor.Task {
    private final AuthorProfilePresenter presenter;
    private final String fromUserId;
    private final String toUserId;

    FollowUserTask(AuthorProfilePresenter presenter, String fromUserId, String toUserId) {
        this.presenter = presenter;
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
    }

    @Override
    public void execute() throws Exception {
        RecommendAuthorClient.pokeUser(fromUserId, toUserId);
    }

    @Override
    public void callback(Exception e) {
        if (e == null) {
            presenter.updateFollowState(presenter.getAccount());
        }
    }
}
