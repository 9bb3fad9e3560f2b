/*
 * Binds an SZItem to a row of like, download, share and more buttons. bindData stores the item
 * first, then sets the like icon and animation style by like count and shows download state and
 * count. It then resolves the share channel's icons, label and animation from the default share
 * types, and wires the click listeners. Long presses on the like button come back through the
 * PressCallback methods, which post events to the shared event view model. showShareAnim swaps in
 * the colored share icon once per item id, recorded in FlagCache. stopShareAnim and unbind reset
 * state when the view is reused.
 */
package com.talnero.minivideo.v2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.talnero.core.lang.CountFormatter
import com.talnero.entity.item.SZItem
import com.talnero.minivideo.helper.FlagCache
import com.talnero.minivideo.helper.LikeOperator
import com.talnero.minivideo.helper.LongPressOperator
import com.talnero.minivideo.helper.ShareOperator
import funu.DensityUtils2
import funu.FollowChecker
import funu.LikeThreshold
import funu.MiniDetailShareABTest
import video.watchit.R
import funu.PveStatsBuilder

class VideoOperateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), LongPressOperator.PressCallback {

    internal val mEventVM by lazy(EventViewModelLazy(context))

    private val mLikeBtn: ImageView
    private val mLikeCnt: TextView

    // download
    internal val mDownloadBtn: ImageView
    internal val mDownloadCnt: TextView

    internal val mShareBtn: ImageView
    private val mShareCnt: TextView
    private val mMoreBtn: ImageView
    private val mShareAnimateViewStub: ViewStub

    /**
     * Drives the like button, its count and the view found by a77. unbind calls its unbindItem.
     */
    internal val mLikeOperator: LikeOperator
    private val mLongPressOperator: LongPressOperator
    private var mShareOperator: ShareOperator? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.ny, this, true)
        setPadding(DensityUtils2.dpToPx(12.0), 0, DensityUtils2.dpToPx(12.0), DensityUtils2.dpToPx(15.0))

        // like button
        mLikeBtn = findViewById(R.id.a7a)
        mLikeCnt = findViewById(R.id.a7b)
        mLikeOperator = LikeOperator(mLikeBtn, mLikeCnt, findViewById(R.id.a77), false)
        // This view is the press callback, so long presses on the like button land in
        // doPressStart, doPressCancel and doPressFinish.
        mLongPressOperator = LongPressOperator(mLikeBtn, findViewById(R.id.a_0), this, false)

        // download button
        mDownloadBtn = findViewById(R.id.pa)
        mDownloadCnt = findViewById(R.id.pc)

        // share button
        mShareBtn = findViewById(R.id.ar9)
        mShareCnt = findViewById(R.id.ar_)
        mMoreBtn = findViewById(R.id.adm)
        mShareAnimateViewStub = findViewById(R.id.ar8)
        mShareOperator = ShareOperator(mShareBtn, mShareAnimateViewStub)
    }

    /**
     * bindData sets this first. configLikeIcon dereferences it with !!, so it must be set before
     * that call.
     */
    private var mSZItem: SZItem? = null
    internal var isShared = false
    private var shareAnimShowing = false
    /**
     * These are the two share icons and the label resource chosen by getShareImageResource, where
     * 0 means no channel was resolved.
     */
    private var colorIconRes: Int = 0
    private var defaultIconRes: Int = 0
    private var mShareChannelRes: Int = 0

    fun bindData(szItem: SZItem) {
        mSZItem = szItem

        configLikeIcon()
        mLikeOperator.bindItem(szItem)
        mLikeBtn.setOnClickListener(LikeClickListener(this))

        // download state
        updateDownloadStatus(szItem)
        // A count of 0 or less shows the string ix instead of a number.
        mDownloadCnt.text = if (szItem.getDownloadCount() > 0 ) CountFormatter.getViewCount(context, szItem.getDownloadCount())
        else resources.getString(R.string.ix)
        mDownloadBtn.setOnClickListener(DownloadClickListener(this))

        // share btn and more btn
        isShared = false
        // This resets the showing flag and icon before configShareView sets the new item's share
        // icon.
        stopShareAnim()
        configShareView(szItem)
        mMoreBtn.setOnClickListener(MoreClickListener(this))
    }

    fun getLikeBtn(): ImageView {
        return mLikeBtn
    }

    private fun configLikeIcon() {
        // Above the threshold, the fire icon and fire animations are used and a fire-like stat is
        // reported. At or below it, the heart style is used.
        if (this.mSZItem!!.getLikeCount() > LikeThreshold.getValue()) {
            this.mLikeBtn.setImageResource(R.drawable.r3)
            this.mLikeOperator!!.setAnimStyle(LikeOperator.LikeAnimStyle.V2_FIRE)
            this.mLongPressOperator!!.setAnimStyle(LongPressOperator.AnimStyle.V2_FIRE)
            val builder = PveStatsBuilder.create("/VideoImmersive")
            builder.append("/firelike")
            this.mLikeOperator!!.reportLike(builder.build(), false)
            return
        }
        if (this.mSZItem!!.getLikeCount() <= LikeThreshold.getValue()) {
            this.mLikeBtn.setImageResource(R.drawable.aa3)
            this.mLikeOperator!!.setAnimStyle(LikeOperator.LikeAnimStyle.V2)
            this.mLongPressOperator!!.setAnimStyle(LongPressOperator.AnimStyle.V2_HEART)
        }
    }

    /**
     * This is true only when the item supports sharing, has a non-blank share URL and a default
     * share icon was resolved.
     */
    internal var hasChannel: Boolean = true

    private fun configShareView(szItem: SZItem) {
        // Fills defaultIconRes, colorIconRes and mShareChannelRes, which the rest of this method
        // reads.
        this.getShareImageResource()
        var shareString = "";
        if(mShareChannelRes != 0){
            shareString = resources.getString(mShareChannelRes)
        }else{
            shareString = resources.getString(R.string.k6)
        }
        // A positive share count is shown as a number. Otherwise the label is the channel's name,
        // or k6 when no channel label was resolved.
        mShareCnt.text = if (szItem.getShareCount() > 0) CountFormatter.getViewCount(context, szItem.getShareCount())
        else shareString
        hasChannel = szItem.supportShare() && !szItem.getShareUrl().isNullOrBlank()
        if(defaultIconRes != 0){
            this.mShareBtn.setImageResource(defaultIconRes)
        }else{
            hasChannel = false
            this.mShareBtn.setImageResource(R.drawable.ys)
        }

        // An item already flagged in FlagCache, such as after showShareAnim ran for it, shows the
        // colored icon right away.
        if (FlagCache.getFlag(mSZItem?.getId()) && this.colorIconRes > 0) {
            this.mShareBtn.setImageDrawable(context.let { ContextCompat.getDrawable(it, this.colorIconRes) })
        }
        this.mShareBtn.setOnClickListener(ShareClickListener(this))
        this.findViewById<View>(R.id.adp).visibility = View.VISIBLE
    }

    //分享动画逻辑
    public fun showShareAnim() {
        // Runs at most once per item id: the flag set below makes later calls return early, and
        // shareAnimShowing blocks repeats within one bind.
        if (FlagCache.getFlag(this.mSZItem?.getId())) {
            return
        } else if (!this.shareAnimShowing) {
            if (this.colorIconRes != 0) {
                this.mShareBtn.setImageResource(this.colorIconRes)
                this.mShareOperator?.animateOutImage(this.mShareBtn)
                FlagCache.setFlag(mSZItem?.getId(), true)
            }
            // The showing flag is set even when there is no colored icon, so stopShareAnim still
            // restores the default icon.
            this.shareAnimShowing = true
        }
    }

    private fun stopShareAnim() {
        if (this.shareAnimShowing) {
            this.shareAnimShowing = false
            this.mShareBtn.setImageResource(this.defaultIconRes)
        }
    }

    fun unbind() {
        shareAnimShowing = false
        mLikeOperator?.unbindItem(mSZItem)
        mShareOperator?.reset()
    }

    private fun getShareImageResource() {
        val shareBundleList = MiniDetailShareABTest.getDefaultShareTypes(true)
        var channel: String? = null
        // When the first default type is the anyshare package and another type exists, the second
        // is used instead. The chosen package is also stored on the item.
        if (shareBundleList.size > 0) {
            channel = shareBundleList[0];
            val shit = "com.lenovo.anyshare.gps"
            if (channel == shit) {
                if (shareBundleList.size > 1) {
                    channel = shareBundleList.get(1);
                }
            }
            this.mSZItem?.setShareChannel(channel)
        } else {
            // With no share types, all three resources are cleared. A package not listed in the
            // when below keeps the values from the previous call.
            this.defaultIconRes = 0
            this.colorIconRes = 0
            this.mShareChannelRes = 0
        }
        // Each known package maps to its own default icon, colored icon, label and share animation
        // style.
        if (channel != null) {
            when (channel) {
                "org.telegram.messenger" -> {
                    this.defaultIconRes = R.drawable.a1b
                    this.colorIconRes = R.drawable.a1c
                    this.mShareChannelRes = R.string.aeh
                    mShareOperator?.setAnimStyle(ShareOperator.ShareAnimStyle.TELEGRAM, 1.0f)
                }
                "com.whatsapp" -> {
                    this.defaultIconRes = R.drawable.a1i
                    this.colorIconRes = R.drawable.a1j
                    this.mShareChannelRes = R.string.aej
                    mShareOperator?.setAnimStyle(ShareOperator.ShareAnimStyle.WHATS_APP, 1.0f);
                }
                "jp.naver.line.android" -> {
                    this.defaultIconRes = R.drawable.a16
                    this.colorIconRes = R.drawable.a17
                    this.mShareChannelRes = R.string.ae_
                    mShareOperator?.setAnimStyle(ShareOperator.ShareAnimStyle.LINE, 1.0f);
                }
                "com.instagram.android" -> {
                    this.defaultIconRes = R.drawable.a13
                    this.colorIconRes = R.drawable.a14
                    this.mShareChannelRes = R.string.ae8
                    mShareOperator?.setAnimStyle(ShareOperator.ShareAnimStyle.INSTAGRAM, 1.0f);
                }
                "com.lenovo.anyshare.gps" -> {
                    this.defaultIconRes = R.drawable.ahz
                    this.colorIconRes = R.drawable.ahz
                    this.mShareChannelRes = R.string.aeg
                    mShareOperator?.setAnimStyle(ShareOperator.ShareAnimStyle.SHARE_IT, 1.0f)
                }
                "com.twitter.android" -> {
                    this.defaultIconRes = R.drawable.a1e
                    this.colorIconRes = R.drawable.a1f
                    this.mShareChannelRes = R.string.aei
                    mShareOperator?.setAnimStyle(ShareOperator.ShareAnimStyle.TWITTER, 1.0f)
                }
                "com.facebook.katana" -> {
                    this.defaultIconRes = R.drawable.a10
                    this.colorIconRes = R.drawable.a11
                    this.mShareChannelRes = R.string.ae6
                    mShareOperator?.setAnimStyle(ShareOperator.ShareAnimStyle.FACEBOOK, 1.0f)
                }
                "com.facebook.orca" -> {
                    this.defaultIconRes = R.drawable.a19
                    this.colorIconRes = R.drawable.a1_
                    this.mShareChannelRes = R.string.aeb
                    mShareOperator?.setAnimStyle(ShareOperator.ShareAnimStyle.MESSENGER, 1.0f)
                }
            }
        }
        // The share operator gets an icon drawable only when at least one share type exists and a
        // colored icon was resolved.
        if (shareBundleList.size > 0 && colorIconRes != 0) {
            mShareOperator?.setOriginalDrawable(ContextCompat.getDrawable(context, colorIconRes))
        }
    }


    /**
     * Each press phase posts its own code, paired with the like button, to longPressEventLD.
     */
    override fun doPressStart() {
        this.mEventVM?.longPressEventLD?.value = Pair<Int, View>(20, this.mLikeBtn)
    }

    override fun doPressCancel() {
        this.mEventVM?.longPressEventLD?.value = Pair<Int, View>(21, this.mLikeBtn)
    }

    override fun doPressFinish(likeView: View) {
        // A finished long press records itself on the event view model and marks the item liked
        // before posting its event.
        this.mEventVM?.detailV2LongPressLike = true
        this.mLikeOperator.setLiked(true)
        this.mEventVM?.longPressEventLD?.value = Pair<Int, View>(22, this.mLikeBtn)
    }

    fun updateDownloadStatus(szItemUiData: SZItem?) {
        // Supported items get their state from FollowChecker through DownloadCallback. All other
        // items are updated at once with false, false.
        val updater = DownloadStateUpdater(this)

        if (szItemUiData != null && szItemUiData.isSupportDownload()) {
            FollowChecker.check(szItemUiData, false, DownloadCallback(updater))
        } else {
            updater(false, false)
        }
    }
}
