package funu;

import com.talnero.hashtag.landing.IHashTagLandingListInteractor;

import io.reactivex.Flowable;

/**
 * Interactor of a hashtag landing page tab: its pages of videos come from the landing feed service.
 */
public class HashTagListInteractor implements IHashTagLandingListInteractor {
    private final DeferredEntryProvider feedService = new DeferredEntryProvider();

    @Override
    public Flowable<TagVideoList> loadTagVideos(String tagId, String tagType, String referrer, String langs,
                                                String cursor, int offset, boolean superTag, boolean featured) {
        return feedService.tagVideoLists(tagId, tagType, referrer, langs, cursor, offset, superTag, featured);
    }
}
