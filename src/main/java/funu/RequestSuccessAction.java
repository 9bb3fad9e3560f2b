/*
 * RxJava function that turns a following-tag list response into a stream of its cards, with the
 * shape flatMap expects.
 */
package funu;

import com.talnero.entity.card.SZCard;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * Turns a tag list into a Publisher of its cards from getCards().
 */
class RequestSuccessAction implements Function<FollowingTagList, Publisher<SZCard>> {
    final HashTagSubscribePresenter presenter;

    RequestSuccessAction(HashTagSubscribePresenter hashTagSubscribePresenter) {
        this.presenter = hashTagSubscribePresenter;
    }

    @Override
    public Publisher<SZCard> apply(FollowingTagList followingTagList) throws Exception {
        // fromIterable emits the cards in list order and then completes, so an empty list
        // completes at once.
        return Flowable.fromIterable(followingTagList.getCards());
    }
}
