package com.talnero.hashtag.landing;

import com.talnero.entity.item.Tag;
import com.talnero.net.rmframework.client.MobileClientException;

/**
 * Loads the tag that a hashtag landing page shows.
 */
public interface HashTagLandingTagService {
    Tag loadTag(String tagId, String tagType, String pveCur) throws MobileClientException;
}
