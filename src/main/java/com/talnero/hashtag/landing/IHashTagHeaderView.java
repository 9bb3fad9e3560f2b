package com.talnero.hashtag.landing;

import androidx.fragment.app.FragmentActivity;

import com.talnero.entity.item.Tag;

import funu.BaseView;
import funu.ShareContent;

/** The hashtag landing page's header, as its presenter drives it. */
public interface IHashTagHeaderView extends BaseView {

    FragmentActivity fragmentActivity();

    /** Shows the tag; refreshPager also rebuilds the video tabs under the header. */
    void updateHeader(Tag tag, boolean refreshPager);

    /** Shows the follow button's state: in progress while a request runs, then the tag's outcome. */
    void updateFollowState(boolean inProgress, Tag tag, boolean showGuide);

    void showShareDialog(ShareContent shareContent);
}
