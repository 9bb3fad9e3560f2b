package funu;

import com.talnero.rmi.TagRmi;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;

/**
 * Requests one page of a hashtag's videos from the server when called, and gives it as a one-item
 * stream.
 */
class TagVideoListCallable implements Callable<Publisher<TagVideoList>> {
    private final String tagId;
    private final String pve;
    private final String pageStartcard;
    private final String start;
    private final String item;
    private final int page;
    private final boolean isRefresh;
    private final boolean isLoadMore;

    TagVideoListCallable(String tagId, String pve, String pageStartcard, String start, String item, int page,
                         boolean isRefresh, boolean isLoadMore) {
        this.tagId = tagId;
        this.pve = pve;
        this.pageStartcard = pageStartcard;
        this.start = start;
        this.item = item;
        this.page = page;
        this.isRefresh = isRefresh;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public Publisher<TagVideoList> call() throws Exception {
        return Flowable.just(TagRmi.getTagVideoList(tagId, pve, pageStartcard, start, item, page, isRefresh, isLoadMore));
    }
}
