package com.talnero.minivideo.ui;

import android.content.Context;

import com.talnero.entity.item.SZItem;
import com.talnero.profile.AuthorDetailActivity;
import com.talnero.rmi.VideoRmi;
import com.talnero.rmi.entity.feed.DetailRelatedEntity;

import funu.BaseView;
import funu.Presenter;

/**
 * The detail page's data: the page's own item (its id is the home feed preload's page), the item
 * that plays, the related videos last loaded, and the author page its avatar opens.
 */
public class DetailFeedPresenter implements Presenter<BaseView> {
    private BaseView view;
    private final String portal;
    private final String referrer;
    private final String contentId;
    private String playingId;
    private volatile DetailRelatedEntity relatedEntity;

    public DetailFeedPresenter(String portal, String referrer, String contentId) {
        this.portal = portal;
        this.referrer = referrer;
        this.contentId = contentId;
    }

    @Override
    public void attach(BaseView view) {
        this.view = view;
    }

    @Override
    public Presenter detach() {
        view = null;
        return this;
    }

    @Override
    public void destroy() {
        view = null;
        relatedEntity = null;
    }

    /** A page opened for one video preloads the home feed for when the user goes back. */
    public boolean isPreloadEnabled() {
        return contentId != null;
    }

    public String getPreloadPage() {
        return contentId;
    }

    public String getPlayingId() {
        return playingId;
    }

    public void setPlayingId(String playingId) {
        this.playingId = playingId;
    }

    public DetailRelatedEntity getRelatedEntity() {
        return relatedEntity;
    }

    /** Loads page (from 0) of itemId's related videos from the server (off the main thread) and keeps it. */
    public DetailRelatedEntity loadRelated(String itemId, int page) throws Exception {
        DetailRelatedEntity entity = VideoRmi.getRelatedVideos(itemId, null, null, page, null);
        relatedEntity = entity;
        return entity;
    }

    /** Opens the page of the item's author. */
    public void showAvatarCard(SZItem item, String pveCur) {
        Context context = view == null ? null : view.getContext();
        if (context != null && item != null && item.getSubscriptionAccount() != null) {
            AuthorDetailActivity.startSubscription(context, portal, referrer, item.getSubscriptionAccount(), pveCur);
        }
    }

    /** Opens the page of the author whose avatar was tapped beside the item. */
    public void showAvatarCard(SZItem item, String authorId, String pveCur) {
        Context context = view == null ? null : view.getContext();
        if (context == null || authorId == null) {
            return;
        }
        if (item != null && item.getSubscriptionAccount() != null && authorId.equals(item.getSubscriptionAccount().getId())) {
            showAvatarCard(item, pveCur);
        } else {
            AuthorDetailActivity.startSubscription(context, portal, referrer, authorId, pveCur);
        }
    }

    public void loadAvatar(SZItem item, String authorId, String pveCur) {
        showAvatarCard(item, authorId, pveCur);
    }
}
