/*
 * Shows the end-of-playback panel for a short video: a preview of the next item with an optional
 * countdown, a replay action, and a bottom section that either asks the user to follow the author,
 * offers share targets, or shows nothing. bindData decides which views are visible from the
 * current item, the next item and the callback, and reports an impression stat for each section it
 * shows. It may also start a one-second Rx interval that drives the countdown. Clicks from the
 * children arrive at onClick, which stops the countdown through cancel and hands the action to the
 * PlayEndCallback. While a follow prompt is shown the view listens to FollowManager for that
 * account, so unbind is needed to remove that listener and dispose the timer.
 */
package com.talnero.minivideo.v2.widget

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.bumptech.glide.RequestManager
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.talnero.entity.item.SZItem
import com.talnero.entity.item.info.SZSubscriptionAccount
import com.talnero.follow.FollowManager
import com.talnero.imageloader.ImageLoader
import com.talnero.stats.ItemStats
import funu.MiniDetailShareABTest
import funu.StatsReporter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import video.watchit.R

/**
 * The view is its own click listener for the children wired in init, and a follow-change listener
 * for one account at a time. Share icons that initShareGroup configures get their own listeners,
 * which replace this one.
 */
class PlayEndView @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), FollowManager.FollowChangeListener<SZSubscriptionAccount>, View.OnClickListener {

    private val avatarView: ImageView
    private val nameView: TextView
    private val desView: TextView
    /**
     * Internal rather than private, so code outside this class in the same module can read or
     * change the play-next label.
     */
    internal val playNextView: TextView
    private val playNextIcon: ImageView

    private val followView: DetailFollowStatusView2

    private val shareTipView: TextView

    private val singleShareBtn: TextView
    private val shareIcon1: ImageView
    private val shareName1: TextView
    private val shareIcon2: ImageView
    private val shareName2: TextView
    private val shareIcon3: ImageView
    private val shareName3: TextView

    private val shareGroup: androidx.constraintlayout.widget.Group
    private val followGroup: androidx.constraintlayout.widget.Group

    private val nextDivider: View

    private val nextCover: ImageView
    private val nextTitle: TextView

    private val replayView: TextView
    private val replayWithoutNextView: TextView

    @JvmField
    internal var mCallback: PlayEndCallback? = null
    /**
     * The account whose follow state is shown. unbind needs it to remove the FollowManager
     * listener, and the follow-change callbacks compare ids against it.
     */
    private var mAccount: SZSubscriptionAccount? = null

    /**
     * Keeps cancel from running its work twice; bindData resets it so a rebound view can count
     * down again.
     */
    private var canceled = false
    internal var timerDisposable: Disposable? = null

    private var isNarrowEndView = false

    init {
        // Inflation has to come first, because every findViewById below looks inside the inflated
        // layout.
        LayoutInflater.from(context).inflate(R.layout.lg, this, true)
        avatarView = findViewById(R.id.qe)
        nameView = findViewById(R.id.qh)
        desView = findViewById(R.id.qf)
        playNextView = findViewById(R.id.afc)
        playNextIcon = findViewById(R.id.afd)
        followView = findViewById(R.id.qg)
        shareTipView = findViewById(R.id.r9)
        singleShareBtn = findViewById(R.id.r2)
        shareIcon1 = findViewById(R.id.r3)
        shareName1 = findViewById(R.id.r6)
        shareIcon2 = findViewById(R.id.r4)
        shareName2 = findViewById(R.id.r7)
        shareIcon3 = findViewById(R.id.r5)
        shareName3 = findViewById(R.id.r8)
        shareGroup = findViewById(R.id.ard)
        followGroup = findViewById(R.id.vq)
        nextDivider = findViewById(R.id.af6)
        nextCover = findViewById(R.id.af5)
        nextTitle = findViewById(R.id.afe)
        replayView = findViewById(R.id.afa)
        replayWithoutNextView = findViewById(R.id.afb)
        setBackgroundResource(R.color.iu)
        avatarView.setOnClickListener(this)
        nameView.setOnClickListener(this)
        desView.setOnClickListener(this)
        playNextView.setOnClickListener(this)
        playNextIcon.setOnClickListener(this)
        avatarView.setOnClickListener(this)
        shareIcon1.setOnClickListener(this)
        shareName1.setOnClickListener(this)
        shareIcon2.setOnClickListener(this)
        shareName2.setOnClickListener(this)
        shareIcon3.setOnClickListener(this)
        shareName3.setOnClickListener(this)
        // Slot 2 (shareIcon2/shareName2) is left out of this group because bindData shows or hides
        // it on its own, depending on how many share types remain.
        shareGroup.setReferencedIds(intArrayOf(R.id.r3, R.id.r6, R.id.r5, R.id.r8))
        // Setting the follow group's views here means one visibility change hides or shows the
        // avatar, description, follow button and name together.
        followGroup.setReferencedIds(intArrayOf(R.id.qe, R.id.qf, R.id.qg, R.id.qh))
        nextCover.setOnClickListener(this)
        nextTitle.setOnClickListener(this)
        replayView.setOnClickListener(this)
        replayWithoutNextView.setOnClickListener(this)
        singleShareBtn.setOnClickListener(this)
    }

    /**
     * Can be called again on the same view; each call resets the callback, the canceled flag and
     * every visibility it touches.
     */
    fun bindData(requestManager: RequestManager, currentItem: SZItem, nextItem: SZItem?, callback: PlayEndCallback?) {
        visibility = View.VISIBLE
        mCallback = callback
        canceled = false
        val szSubscriptionAccount: SZSubscriptionAccount? = currentItem.getSubscriptionAccount()

        // A non-null next item shows the cover, title, play-next label and the replay button
        // beside it. With no next item only the standalone replay button is shown, and no timer is
        // started.
        if (nextItem != null) {
            //next
            nextDivider.visibility = View.VISIBLE
            nextCover.visibility = View.VISIBLE
            nextTitle.visibility = View.VISIBLE
            playNextView.visibility = View.VISIBLE
            playNextIcon.visibility = View.GONE
            //replay
            replayView.visibility = View.VISIBLE
            replayWithoutNextView.visibility = View.GONE

            ImageLoader.load(context, getItemImgUrl(nextItem), nextCover, R.color.cv, 3)
            nextTitle.text = nextItem.getTitle()
            //add timer
            if (mCallback?.shouldCountdown() == true) {
                val title = SpannableStringBuilder()
                title.append("PLAY NEXT " + Config.WAITING_TIME + " s")
                val color = context.resources.getColor(R.color.cp)
                // "PLAY NEXT " is 10 characters, so the span covers characters 10 and 11. If
                // WAITING_TIME were 5, the text would be "PLAY NEXT 5 s" and the colour would
                // cover "5" and the space after it.
                title.setSpan(ForegroundColorSpan(color), 10, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                playNextView.text = title
                playNextIcon.visibility = View.GONE
            } else {
                playNextView.text = "PLAY NEXT"
                playNextIcon.visibility = View.VISIBLE
            }
            // The builder comes from the callback and is changed in place, so each report sets its
            // path right before build.
            mCallback?.statsBuilder?.let {
                val bean = ClickStatsBean(context)
                it.setPath("/complete_follow/playnext")
                bean.pve = it.build()
                StatsReporter.report(bean)
            }
            if (mCallback?.shouldCountdown() == true) {
                // Disposing first keeps a second bindData from leaving two intervals feeding the
                // same view.
                timerDisposable?.dispose()
                // Emits once per second, delivered on the main thread to a consumer that is given
                // this view. The subscription is kept so cancel can dispose it.
                timerDisposable = io.reactivex.Observable.interval(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(PlayEndCountdownConsumer<Long>(this))
            }
        } else {
            //next
            nextDivider.visibility = View.GONE
            nextCover.visibility = View.GONE
            nextTitle.visibility = View.GONE
            playNextView.visibility = View.GONE
            replayView.visibility = View.GONE
            playNextIcon.visibility = View.GONE
            //replay
            replayWithoutNextView.visibility = View.VISIBLE
        }

        // The follow prompt wins over sharing. It needs an account that the user neither follows
        // nor owns; otherwise the share section is tried, then nothing is shown.
        if (szSubscriptionAccount != null && !FollowManager.getInstance().isFollowing(szSubscriptionAccount.getId()) && !FollowManager.isCurrentUser(szSubscriptionAccount.getId())) {
            //follow
            avatarView.visibility = View.VISIBLE
            nameView.visibility = View.VISIBLE
            followView.visibility = View.VISIBLE
            followGroup.visibility = View.VISIBLE
            //share
            shareGroup.visibility = View.GONE
            shareIcon2.visibility = View.GONE
            shareName2.visibility = View.GONE
            shareTipView.visibility = View.GONE
            singleShareBtn.visibility = View.GONE

            mAccount = szSubscriptionAccount
            // Paired with removeProgressListener in unbind, using the same account id stored in
            // mAccount just above.
            FollowManager.getInstance().addProgressListener(szSubscriptionAccount.getId(), this)
            followView.bindTag(szSubscriptionAccount)
            followView.setFollowClickListener(FollowClickListener(this, szSubscriptionAccount))
            // An empty or null avatar URL sets a fixed drawable and skips the image request.
            if (TextUtils.isEmpty(szSubscriptionAccount.getAvatarUrl())) {
                avatarView.setImageResource(R.drawable.q2)
            } else {
                ImageLoader.loadImage(requestManager, szSubscriptionAccount.getAvatarUrl(), avatarView, R.drawable.q3, 1.5f, context.resources.getColor(2131099810))
            }
            nameView.setText(szSubscriptionAccount.getName())
            mCallback?.statsBuilder?.let {
                val bean = ClickStatsBean(context)
                it.setPath("/complete_guide/follow")
                bean.pve = it.build()
                StatsReporter.report(bean)
            }
            // Recorded only when the follow prompt is shown, stamped with the current wall-clock
            // time.
            ItemStats.record(currentItem, System.currentTimeMillis())
        } else if (currentItem.supportShare()) {
            shareTipView.visibility = View.VISIBLE
            // Keeps the order from getDefaultShareTypes(false) but drops one package name. The
            // first two remaining types fill share slots 1 and 2.
            val listTemp = MiniDetailShareABTest.getDefaultShareTypes(false)
            val list = arrayListOf<String>()
            listTemp.forEach { type ->
                if (type != "com.lenovo.anyshare.gps") {
                    list.add(type)
                }
            }

            // With one type, slot 2 is hidden. With none, only the tip and the single share button
            // remain, and that button's click goes to the generic share action.
            if (!list.isEmpty()) {
                //follow
                followGroup.visibility = View.GONE
                //share
                shareGroup.visibility = View.VISIBLE
                singleShareBtn.visibility = View.GONE
                initShareGroup(list[0], shareIcon1, shareName1, currentItem)
                if (list.size > 1) {
                    shareIcon2.visibility = View.VISIBLE
                    shareName2.visibility = View.VISIBLE
                    initShareGroup(list[1], shareIcon2, shareName2, currentItem)
                } else {
                    shareIcon2.visibility = View.GONE
                    shareName2.visibility = View.GONE
                }
            } else {
                followGroup.visibility = View.GONE
                shareGroup.visibility = View.GONE
                shareIcon2.visibility = View.GONE
                shareName2.visibility = View.GONE
                shareTipView.visibility = View.VISIBLE
                singleShareBtn.visibility = View.VISIBLE
            }
            // Reported whenever the share branch runs, even when only the single button is shown.
            mCallback?.statsBuilder?.let {
                val bean = ClickStatsBean(context)
                it.setPath("/complete_guide/share")
                bean.pve = it.build()
                StatsReporter.report(bean)
            }
        } else {
            followGroup.visibility = View.GONE
            shareGroup.visibility = View.GONE
            shareIcon2.visibility = View.GONE
            shareName2.visibility = View.GONE
            singleShareBtn.visibility = View.GONE
            shareTipView.visibility = View.GONE
        }
    }

    /**
     * Falls back to getCoverUrl() when getThumbUrl() is null or empty, so the cover never loads
     * from an empty URL.
     */
    private fun getItemImgUrl(currItem: SZItem): String {
        return if (TextUtils.isEmpty(currItem.getThumbUrl())) {
            currItem.getCoverUrl()
        } else {
            currItem.getThumbUrl()
        }
    }

    /**
     * Types not listed in the when are ignored. The icon then keeps this view as its click
     * listener, and a click on its id matches no branch in onClick.
     */
    private fun initShareGroup(type: String, imageView: ImageView, textView: TextView, currItem: SZItem) {
        when (type) {
            "org.telegram.messenger" -> {
                textView.text = context.resources.getString(R.string.aeh)
                imageView.setImageResource(R.drawable.rg)
                // Replaces the view's own click listener on the icon; the label click in onClick
                // reaches this listener through callOnClick.
                imageView.setOnClickListener(ShareTelegramListener(this, currItem))
            }
            "com.whatsapp" -> {
                textView.text = context.resources.getString(R.string.aej)
                imageView.setImageResource(R.drawable.ri)
                imageView.setOnClickListener(ShareWhatsAppListener(this, currItem))
            }
            "jp.naver.line.android" -> {
                textView.text = context.resources.getString(R.string.ae_)
                imageView.setImageResource(R.drawable.rd)
                imageView.setOnClickListener(ShareLineListener(this, currItem))
            }
            "com.instagram.android" -> {
                textView.text = context.resources.getString(R.string.ae8)
                imageView.setImageResource(R.drawable.rc)
                imageView.setOnClickListener(ShareInstagramListener(this, currItem))
            }
            "com.twitter.android" -> {
                textView.text = context.resources.getString(R.string.aei)
                imageView.setImageResource(R.drawable.rh)
                imageView.setOnClickListener(ShareTwitterListener(this, currItem))
            }
            "com.facebook.katana" -> {
                textView.text = context.resources.getString(R.string.ae6)
                imageView.setImageResource(R.drawable.rb)
                imageView.setOnClickListener(ShareFacebookListener(this, currItem))
            }
            "com.facebook.orca" -> {
                textView.text = context.resources.getString(R.string.aeb)
                imageView.setImageResource(R.drawable.re)
                imageView.setOnClickListener(ShareMessengerListener(this, currItem))
            }
        }
    }

    /**
     * Stops the countdown and puts the plain "PLAY NEXT" label and arrow icon back. The icon
     * appears only when the play-next row is visible, so a view with no next item keeps it hidden.
     */
    fun cancel() {
        if (canceled) {
            return
        }
        canceled = true
        timerDisposable?.dispose()
        playNextView.text = "PLAY NEXT"
        if (playNextView.visibility == View.VISIBLE) {
            playNextIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Call when the view is detached or reused. It removes the follow listener for the last bound
     * account and stops any countdown.
     */
    fun unbind() {
        mAccount?.let { FollowManager.getInstance().removeProgressListener(it.getId(), this) }
        cancel()
    }

    override fun showFollowProgress(account: SZSubscriptionAccount?) {
        // Progress is shown only for the account this view is bound to, since FollowManager may
        // report on other ids.
        if (account?.getId() == mAccount?.getId()) {
            followView.showProgress()
        }
    }

    override fun updateFollowStatus(data: SZSubscriptionAccount, e: Throwable?) {
        // The error argument is ignored; the follow view is refreshed from the returned account
        // data whenever the ids match.
        if (data.getId() == mAccount?.getId()) {
            followView.updateFollowData(data)
        }
    }

    override fun onClick(view: View?) {
        val id = view?.id
        // A click on the avatar, name or description stops the countdown before opening the
        // author, so the next item cannot start behind the new screen.
        if (id == R.id.qe || id == R.id.qh || id == R.id.qf) {
            cancel()
            mCallback?.onEndViewAuthorClick()
            mCallback?.statsBuilder?.let {
                val bean = ClickStatsBean(context)
                it.setPath("/complete_follow/avatar")
                bean.pve = it.build()
                StatsReporter.reportClick(bean)
            }
        } else if (id == R.id.afe || id == R.id.af5 || id == R.id.afc || id == R.id.afd) {
            //play next
            cancel()
            // false is passed for a tap by the user. The click is reported with the same path as
            // the impression in bindData, but through reportClick.
            mCallback?.onEndViewPlayNextClick(false)
            mCallback?.statsBuilder?.let {
                val bean = ClickStatsBean(context)
                it.setPath("/complete_follow/playnext")
                bean.pve = it.build()
                StatsReporter.reportClick(bean)
            }
        } else if (id == R.id.afa || id == R.id.afb) {
            cancel()
            mCallback?.onEndViewReplayClick()
            mCallback?.statsBuilder?.let {
                val bean = ClickStatsBean(context)
                it.setPath("/complete_share/replay")
                bean.pve = it.build()
                StatsReporter.reportClick(bean)
            }
        } else if (id == R.id.r6) {
            shareIcon1.callOnClick()
        } else if (id == R.id.r7) {
            shareIcon2.callOnClick()
        } else if (id == R.id.r5 || id == R.id.r8 || id == R.id.r2) {
            cancel()
            mCallback?.onEndViewShareClick(ShareType.More)
            mCallback?.statsBuilder?.let {
                val bean = ClickStatsBean(context)
                it.setPath("/complete_share/more")
                bean.pve = it.build()
                StatsReporter.reportClick(bean)
            }
        }
    }

    /**
     * Named Config so bindData can refer to Config.WAITING_TIME. Being lazy, the value is computed
     * by the provider on first read and then kept for all later reads.
     */
    companion object Config {
        // countdown length in seconds before the next item plays
        val WAITING_TIME: Int by lazy(PlayEndWaitTimeProvider)
    }

    fun isNarrowEndView() = isNarrowEndView

    /**
     * Only true changes the layout. false stores the flag but leaves sizes and margins as they
     * are.
     */
    fun setNarrowEndView(isNarrowEndView: Boolean) {
        this.isNarrowEndView = isNarrowEndView
        if (isNarrowEndView) {
            // Views not attached to a window are skipped, so a call made before attachment records
            // the flag but leaves those sizes unchanged.
            if (ViewCompat.isAttachedToWindow(shareIcon1)) {
                shareIcon1?.layoutParams?.width = context.resources.getDimensionPixelSize(R.dimen.l0)
                shareIcon1?.layoutParams?.height = context.resources.getDimensionPixelSize(R.dimen.l0)
            }
            if (ViewCompat.isAttachedToWindow(shareIcon2)) {
                shareIcon2?.layoutParams?.width = context.resources.getDimensionPixelSize(R.dimen.l0)
                shareIcon2?.layoutParams?.height = context.resources.getDimensionPixelSize(R.dimen.l0)
            }
            if (ViewCompat.isAttachedToWindow(shareIcon3)) {
                shareIcon3?.layoutParams?.width = context.resources.getDimensionPixelSize(R.dimen.l0)
                shareIcon3?.layoutParams?.height = context.resources.getDimensionPixelSize(R.dimen.l0)
            }
            if (ViewCompat.isAttachedToWindow(replayWithoutNextView)) {
                (replayWithoutNextView?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = context.resources.getDimensionPixelSize(R.dimen.hn)
            }
        }
    }

}
