/*
 * Supplies tag video lists for the hashtag landing feed as a Flowable that postpones the actual
 * loading.
 */
package funu

import com.talnero.hashtag.landing.HashTagLandingFeedService
import io.reactivex.Flowable

class DeferredEntryProvider : HashTagLandingFeedService {
    override fun tagVideoLists(
        tagId: String?, pve: String?, pageStartcard: String?, start: String?, item: String?,
        page: Int, isRefresh: Boolean, isLoadMore: Boolean
    ): Flowable<TagVideoList> {
        // defer invokes the callable again for each subscriber, so nothing loads before
        // subscription and every subscriber gets its own fetch.
        return Flowable.defer(
            TagVideoListCallable(
                tagId,
                pve,
                pageStartcard,
                start,
                item,
                page,
                isRefresh,
                isLoadMore
            )
        )
    }
}
