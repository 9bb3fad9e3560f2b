package funu;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talnero.ads.base.AdObject;
import com.talnero.ads.sharemob.internal.VideoInfo;

import video.watchit.R;

/**
 * The portal view that PortalAdView gives ad cards of the other feeds: the ad's action bar (its
 * button starts the app's download, its details open the ad) over the ad's picture or video, which
 * plays while the home tab shows.
 */
class ActionBarView2 extends PortalView {
    AdDownloadController downloadController;
    /** The ad's video: the media view that the card shows and the player that the tabs pause. */
    VideoPlayerView mediaView;
    VideoPlayerView player;
    /** How the ad's video plays; null for an ad with no video. */
    VideoInfo config;
    /** The tab that the card's feed is on. */
    String curTabId = "m_home";
    /** The card's media bounds, in the card's own coordinates, which have to show for it to play. */
    int visibleLeft;
    int visibleTop;
    int visibleRight;
    int visibleBottom;
    private final TabChangeListener tabChangeListener = new TabChangeListener(this);

    @Override
    int getLayoutRes() {
        return R.layout.portal_action_bar;
    }

    @Override
    void bind(AdObject adObject, int position, String portal) {
        releasePlayer();
        super.bind(adObject, position, portal);
        downloadController = new AdDownloadController(context, ad);
        config = ad.getVideoInfo();
        ActionClickListener clickListener = new ActionClickListener(this, ad);
        TextView actionButton = (TextView) cardView.findViewById(R.id.agr);
        actionButton.setText(ad.getButtonText());
        actionButton.setOnClickListener(clickListener);
        cardView.findViewById(R.id.agt).setOnClickListener(clickListener);
        if (config != null && !TextUtils.isEmpty(ad.getVideoUrl())) {
            player = new VideoPlayerView.Builder(context)
                    .setAd(ad)
                    .setPortal(portal)
                    .setAutoPlay(config.isAutoPlay())
                    .setCoverView(new PlayerCover(context))
                    .setMuteView(new MuteButton(context).setMuted(true))
                    .build();
            mediaView = player;
            ((FrameLayout) mediaLayer).addView(player, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        EventBus.getInstance().addListener("TAB_CHANGED_FOR_AD", tabChangeListener);
    }

    @Override
    void release() {
        releasePlayer();
        super.release();
    }

    /** Lets go of the card's video and its tab listener, as a new bind or the release does. */
    private void releasePlayer() {
        EventBus.getInstance().removeListener("TAB_CHANGED_FOR_AD", tabChangeListener);
        if (player != null) {
            player.pause();
            ((ViewGroup) mediaLayer).removeView(player);
        }
        player = null;
        mediaView = null;
    }

    @Override
    void updateOffset(float stickyPos, float screenY, int position, float headerHeight) {
        super.updateOffset(stickyPos, screenY, position, headerHeight);
        visibleLeft = mediaLayer.getLeft();
        visibleTop = mediaLayer.getTop();
        visibleRight = mediaLayer.getRight();
        visibleBottom = mediaLayer.getBottom();
    }

    /** Whether the card's visible part holds the whole of the given bounds. */
    boolean checkVisible(Rect visibleRect, int left, int top, int right, int bottom) {
        return visibleRect.left <= left && visibleRect.top <= top
                && visibleRect.right >= right && visibleRect.bottom >= bottom;
    }
}
