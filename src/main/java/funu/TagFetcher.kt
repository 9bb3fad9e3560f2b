/*
 * Loads tag details for the hashtag landing page by delegating straight to TagRmi.getTagInfo.
 */
package funu

import com.talnero.entity.item.Tag
import com.talnero.hashtag.landing.HashTagLandingTagService
import com.talnero.rmi.TagRmi

class TagFetcher : HashTagLandingTagService {
    override fun loadTag(tagId: String, tagType: String, pveCur: String?): Tag =
        TagRmi.getTagInfo(tagId, tagType, pveCur)
}
