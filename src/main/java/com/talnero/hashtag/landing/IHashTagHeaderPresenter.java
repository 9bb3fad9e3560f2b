package com.talnero.hashtag.landing;

import com.talnero.entity.item.Tag;
import com.talnero.follow.FollowManager;
import com.talnero.follow.ui.view.FollowStatusView;
import com.talnero.net.rmframework.client.MobileClientException;

import funu.TipPopup;

/**
 * The header presenter of the hashtag landing page: it follows the tag's follow requests and
 * handles the header's follow buttons and the check link of the tip shown after a subscribe.
 */
public interface IHashTagHeaderPresenter extends FollowManager.FollowChangeListener<Tag>, FollowStatusView.FollowClickListener,
        TipPopup.OnCheckClickListener {

    /** Loads the tag from the server and keeps it as the header data; null when none came. */
    Tag loadHeaderData() throws MobileClientException;

    /** Reports the header's show event, once per page. */
    void reportHeaderShowIfNeed(Tag data);

    void doShare(Tag tag);
}
