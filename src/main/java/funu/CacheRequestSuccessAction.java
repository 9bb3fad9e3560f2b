package funu;

import com.talnero.entity.card.SZCard;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.Collections;
import java.util.List;

import org.reactivestreams.Publisher;

/**
 * Turns a page of subscribed hashtags into its cards, numbered in list order. On the page that
 * ends the subscribed list, the recommended hashtags follow, after a divider when subscribed
 * hashtags stand above them.
 */
class CacheRequestSuccessAction implements Function<FollowingTagList, Publisher<SZCard>> {
    final HashTagSubscribePresenter loader;
    final boolean refresh;

    CacheRequestSuccessAction(HashTagSubscribePresenter loader, boolean refresh) {
        this.loader = loader;
        this.refresh = refresh;
    }

    @Override
    public Publisher<SZCard> apply(FollowingTagList list) throws Exception {
        List<SZCard> cards = list.getCards() != null ? list.getCards() : Collections.<SZCard>emptyList();
        Flowable<SZCard> subscribed = Flowable.fromIterable(cards).doOnNext(new CardPositionAssigner(this));
        if (loader.cacheHasMore.get()) {
            return subscribed;
        }
        // A refresh replaces the shown list, so only this page's cards count as standing above.
        boolean hasSubscribed = !cards.isEmpty() || !refresh && !loader.getAdapter().isEmpty();
        return subscribed.concatWith(loader.loadCombined(hasSubscribed, true));
    }
}
