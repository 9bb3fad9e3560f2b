package com.talnero.rmi;

import com.talnero.entity.item.Tag;
import com.talnero.net.rmframework.CommonParams;
import com.talnero.net.rmframework.client.MobileClientException;

import java.util.List;

import funu.TagVideoList;

/**
 * Facade over the hashtag service; every method throws -1005 when the service lookup returns null.
 */
public class TagRmi {
    static {
        CommonParams.register(CLSZMethods.ICLSZOLHashTag.class, CLSZOLHashTag.class);
    }

    static CLSZMethods.ICLSZOLHashTag service() throws MobileClientException {
        CLSZMethods.ICLSZOLHashTag rmi = CommonParams.getInstance().getService(CLSZMethods.ICLSZOLHashTag.class);
        if (rmi == null) {
            throw new MobileClientException(-1005, "TagRmi is null!");
        }
        return rmi;
    }

    /** The tag's profile, with its author when the server gives one. */
    public static Tag getTagInfo(String tagId, String tagType, String referrer) throws MobileClientException {
        return service().fetchTagProfile(tagId, tagType, referrer);
    }

    /**
     * Adds to the list the tags that the author follows (the signed-in user when the id is empty),
     * after the tag with lastId; returns whether more follow.
     */
    public static boolean loadTags(List<Tag> tags, String authorId, String lastId, String referrer, int pageNum) throws MobileClientException {
        return service().fetchTagFollowingList(tags, authorId, lastId, null, referrer, pageNum);
    }

    /** One page of the tag's videos, after the card with lastId. */
    public static TagVideoList getTagVideoList(String tagId, String tagType, String referrer, String itemLangs,
                                               String lastId, int pageNum, boolean superTag, boolean firstTab)
            throws MobileClientException {
        return service().fetchTagVideoList(tagId, tagType, referrer, itemLangs, lastId, pageNum, superTag, firstTab);
    }
}
