package com.talnero.hashtag.landing;

import com.talnero.net.rmframework.client.MobileClientException;
import com.talnero.entity.item.Tag;

import funu.BaseListener;

/** Loads the header data of the hashtag landing page. */
public interface IHashTagHeaderInteractor extends BaseListener {

    /** The tag's profile from the server, in the given languages. */
    Tag loadTagInfo(String tagId, String tagType, String langs) throws MobileClientException;
}
