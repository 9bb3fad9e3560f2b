package funu;

import com.talnero.hashtag.subscribe.HashTagSubscribeInteractor;
import com.talnero.rmi.FollowingRmi;

import io.reactivex.Flowable;

/**
 * Fetches the hashtag subscribe list's pages from the server, when the returned flow is run.
 */
public class FollowingTagRepository implements HashTagSubscribeInteractor {
    @Override
    public Flowable<FollowingTagList> loadSubscribedCards(String cursor, int offset, String referrer) {
        return Flowable.defer(new FetchCallable(this, cursor, offset, referrer));
    }

    @Override
    public Flowable<FollowingTagList> loadRecommendCards(String cursor, int offset, String referrer) {
        return Flowable.fromCallable(() -> FollowingRmi.getRecommendTags(cursor, offset, referrer));
    }
}
