package funu;

import com.talnero.entity.card.SZCard;

/**
 * Turns a tag list into an ObservableSource of its cards from getCards().
 */
class RequestSuccessAction implements Function<FollowingTagList, ObservableSource<SZCard>> {
    final HashTagSubscribePresenter presenter;

    RequestSuccessAction(HashTagSubscribePresenter hashTagSubscribePresenter) {
        this.presenter = hashTagSubscribePresenter;
    }

    @Override
    public ObservableSource<SZCard> apply(FollowingTagList followingTagList) throws Exception {
        return io.reactivex.c.a(followingTagList.getCards());
    }
}
