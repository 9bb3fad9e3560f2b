/*
 * When called, it emits as a Flowable a list of up to two items chosen by the flags, a FirstCard
 * followed by a DividerData, in that order.
 */
package funu;

import com.talnero.entity.card.SZCard;

import io.reactivex.Flowable;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class CardListLoader implements Callable<Publisher<SZCard>> {
    final HashTagSubscribePresenter source;
    final boolean includeFirst;
    final boolean includeSecond;

    CardListLoader(HashTagSubscribePresenter source, boolean includeFirst, boolean includeSecond) {
        this.source = source;
        this.includeFirst = includeFirst;
        this.includeSecond = includeSecond;
    }

    @Override
    public Publisher<SZCard> call() throws Exception {
        // With both flags false the Flowable completes without emitting anything.
        List list = new ArrayList<>();
        if (includeFirst) {
            list.add(new FirstCard());
        }
        if (includeSecond) {
            list.add(new DividerData());
        }
        return Flowable.fromIterable(list);
    }
}
