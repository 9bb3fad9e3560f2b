/*
 * Routes the play-end widget's callbacks to the end-page presenter and its view. Share buttons map
 * to the presenter's share method for each platform, while More, replay, author and play-next taps
 * send numeric tracking codes through the view. Follow taps act on the view's current item, and
 * the stats path builder is taken from the view.
 */
package funu

import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.follow.FollowFrom
import com.talnero.minivideo.v2.widget.PlayEndCallback
import com.talnero.minivideo.v2.widget.ShareType

/**
 * 影片播放结束回调监听
 */
class EndPageActionListener internal constructor(
    private val presenter: EndPagePresenter
                                   ) : PlayEndCallback {
    override fun onEndViewShareClick(type: ShareType) {
        when (type) {
            ShareType.Facebook -> presenter.shareFacebook()
            ShareType.WhatsApp -> presenter.shareWhatsApp()
            ShareType.Messenger -> presenter.shareMessenger()
            ShareType.Line -> presenter.shareLine()
            ShareType.Instagram -> presenter.shareInstagram()
            ShareType.Twitter -> presenter.shareTwitter()
            ShareType.Telegram -> presenter.shareTelegram()
            // More only sends a tracking code and calls no share method; share types not listed
            // fall into the empty else branch.
            ShareType.More -> {
                presenter.mView.track(21023)
            }
            else -> {
            }
        }
    }

    override fun onEndViewReplayClick() {
        presenter.mView.track(21017)
        // The replay is tracked first, then playback restarts, and the replay flag is set only
        // after replay() returns.
        presenter.mView.replay()
        presenter.mView.setReplay(true)
    }

    override fun onEndViewAuthorClick() {
        presenter.mView.track(21034)
    }

    override fun onEndViewPlayNextClick(like: Boolean) {
        if (like) {
            presenter.mView.track(21049)
        }
        else {
            presenter.mView.track(21045)
        }
    }

    override fun onAuthorFollowed(account: SZSubscriptionAccount) {
        // Follows the author of the current item; otherwise falls back to login
        if (presenter.mView.szItem != null &&
            presenter.mView.szItem.subscriptionAccount != null
        ) {
            // The follow state is read from the view's current item. If the item or its account is
            // null, or the author is already followed, control falls through to login() below.
            val notFollow = !presenter.mView.szItem.subscriptionAccount.isFollowed
            if (notFollow) {
                // The toast flag is set on the account before follow runs.
                presenter.mView.szItem.subscriptionAccount.setShowToast(true)
                presenter.mView.follow(FollowFrom.CLICK)
                return
            }
        }
        presenter.mView.login()
    }

    /**
     * 获取播放结束页PVPageBuilder
     */
    override fun getStatsBuilder(): PveStatsBuilder {
        return presenter.mView.pvePageBuilder
    }
}
