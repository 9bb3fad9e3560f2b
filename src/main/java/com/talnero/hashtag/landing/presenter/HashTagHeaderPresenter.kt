/*
 * Drives the hashtag landing header. On view creation it takes the Tag stored in AppContext under
 * the Tag class name, shows it, and registers for follow progress on the tag id from the shared
 * HashTagLandingModel. Header show, follow, check and tab-switch events send click statistics
 * built from a pve path; follow and check then go on to FollowManager or the router. mHeadData,
 * set from the stored tag or from loadHeaderData, feeds the click statistics and follow actions.
 * The follow listener is added in onViewCreated and removed in onDestroyView, and the AppContext
 * entry is cleared in onDestroy.
 */
package com.talnero.hashtag.landing.presenter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.talnero.core.lang.AppContext
import com.talnero.entity.item.Tag
import com.talnero.follow.FollowManager
import com.talnero.hashtag.landing.IHashTagHeaderInteractor
import com.talnero.hashtag.landing.IHashTagHeaderPresenter
import com.talnero.hashtag.landing.IHashTagHeaderRouter
import com.talnero.hashtag.landing.IHashTagHeaderView
import com.talnero.hashtag.landing.model.HashTagLandingModel
import com.talnero.isSuperTag
import com.talnero.stats.ItemStats
import funu.BasePresenter2
import funu.ShareContent
import funu.StatsReporter
import video.watchit.R
import funu.PveStatsBuilder

class HashTagHeaderPresenter(
    view: IHashTagHeaderView,
    interactor: IHashTagHeaderInteractor,
    router: IHashTagHeaderRouter
) : BasePresenter2<IHashTagHeaderView, IHashTagHeaderInteractor, IHashTagHeaderRouter>(view, interactor, router),
    IHashTagHeaderPresenter, ViewPager.OnPageChangeListener {

    /**
     * Null until a stored tag is found or loadHeaderData succeeds. The follow and check handlers
     * do nothing while it is null.
     */
    private var mHeadData: Tag? = null
    private var mDefaultPageIndex = 0
    /**
     * Starts at -1, so the first onPageSelected call, even for page 0, counts as a change and is
     * reported.
     */
    private var mCurrentPageIndex = -1
    /**
     * Resolved on first use from the host activity, giving the same model instance the list
     * presenter reads.
     */
    private val mArgsModel: HashTagLandingModel by lazy {
        HashTagLandingModel.obtain(this.view.fragmentActivity())
    }
    /**
     * One-shot guard, so reportHeaderShowIfNeed sends at most one show event per presenter.
     */
    private var mReportHeaderShow = false
    /**
     * Taken from the stored tag's referrerEx and put on the tag passed to the follow and unfollow
     * stats.
     */
    private var mReferrer: String? = null


    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // set object store key
        val objectStoreKey = mArgsModel.objectStoreKey
        if (objectStoreKey != Tag::class.java.name) {
            mArgsModel.objectStoreKey = Tag::class.java.name
        }
        val headData = AppContext.getObject(Tag::class.java.name)
        if (headData is Tag) {
            mHeadData = headData
            mReferrer = headData.referrerEx
            this.view.updateHeader(headData, false)
        }

        // finish when a key was set before but no tag was stored
        if (!TextUtils.isEmpty(objectStoreKey) && headData == null) {
            this.view.fragmentActivity().finish()
            return
        }

        //注册关注
        FollowManager.getInstance().addProgressListener(mArgsModel.tagId, this)
    }

    override fun loadHeaderData(): Tag? {
        // tagId and tagType are force-unwrapped and throw if the model has not been filled. A null
        // result leaves the previous mHeadData in place.
        val data = interactor.loadTagInfo(mArgsModel.tagId!!, mArgsModel.tagType!!, mArgsModel.langs)
        if (data != null) {
            mHeadData = data
            return data
        }
        return null
    }

    override fun reportHeaderShowIfNeed(data: Tag) {
        if (mReportHeaderShow == false) {
            // The flag is set before the context check, so a missing context still uses up the
            // single report.
            mReportHeaderShow = true
            if (view.getContext() == null) {
                return
            }
            val bean = ClickStatsBean(view.getContext())
            // With portal "push" this gives "/tag_landing_push/header/x"; with no portal it gives
            // "/tag_landing/header/x".
            bean.pve = PveStatsBuilder.create(pveCur).append("/header").append("/x").build()
            bean.setProp("tag_id", data.id)
            bean.addProp("tag_id", data.id)
            bean.addProp("has_suscribe", if (data.isFollowed()) "1" else "0")
            bean.addProp("img_url", data.getAvatar())
            bean.addProp("tag_type", if (isSuperTag(data)) "1" else "0")
            StatsReporter.reportShow(bean)
        }
    }

    val portal: String?
        get() = mArgsModel.portal


    //    show follow user progress
    override fun showFollowProgress(user: Tag?) {
        if (view == null) {
            return
        }
        if (user != null) {
            // Progress and completion both go to updateFollowState. They differ only in the flags:
            // (true, false) while pending and (false, true) when done. The Throwable is not read.
            view.updateFollowState(true, user, false);
        }
    }

    //    update follow user state
    override fun updateFollowStatus(user: Tag?, e: Throwable?) {
        if (view == null) {
            return
        }
        if (user != null) {
            view.updateFollowState(false, user, true)
        }
    }

    override fun onFollowClick() {
        if (view == null) {
            return
        }
        if (mHeadData != null) {
            val bean = ClickStatsBean(view.getContext())
            bean.pve = PveStatsBuilder.create(pveCur).append("/header").append("/x").build()
            bean.setProp("tag_id", mHeadData!!.id)
            bean.addProp("tag_id", mHeadData!!.id)
            bean.addProp("has_suscribe", if (mHeadData!!.isFollowed()) "1" else "0")
            bean.addProp("img_url", mHeadData!!.getAvatar())
            bean.addProp("tag_type", if (isSuperTag(mHeadData!!)) "1" else "0")
            // The action describes the toggle about to happen: a tag already followed reports
            // "unsubscribe".
            bean.action = if (mHeadData!!.isFollowed()) "unsubscribe" else "subscribe"
            StatsReporter.reportClick(bean)

            mHeadData!!.setShowToast(false)
            // The referrer is set on the value returned by copy(). mHeadData itself goes to
            // FollowManager without it.
            val tag = mHeadData!!.copy()
            tag.referrerEx = mReferrer
            if (!mHeadData!!.isFollowed()) {
                ItemStats.reportFollow(tag, "x", System.currentTimeMillis(), null)
            } else {
                ItemStats.reportUnfollow(tag, "x", System.currentTimeMillis(), null)
            }
            FollowManager.getInstance().follow(
                view.getContext(),
                mHeadData,
                PveStatsBuilder.create(pveCur).append("/header").append("/x").build()
            )
        }
    }

    override fun onCheckClick() {
        if (mHeadData != null) {
            val bean = ClickStatsBean(view.getContext())
            bean.pve = PveStatsBuilder.create(pveCur).append("/header").append("/x").build()
            bean.setProp("tag_id", mHeadData!!.id)
            bean.addProp("tag_id", mHeadData!!.id)
            bean.addProp("has_suscribe", if (mHeadData!!.isFollowed()) "1" else "0")
            bean.addProp("img_url", mHeadData!!.getAvatar())
            bean.action = "check"
            bean.addProp("tag_type", if (isSuperTag(mHeadData!!)) "1" else "0")
            StatsReporter.reportClick(bean)

            // The same header pve path is passed to the router as the url argument.
            val url = PveStatsBuilder.create(pveCur)
                .append("/header").append("/x").build()
            router.openCheckPage(
                view.getContext(),
                url, null
            )
        }
    }

    //    get current tag data
    val headerData: Tag?
        get() = mHeadData

    //    get detail url pve cur id
    val pveCur: String
        get() = "${"/tag_landing"}" + "${
            if (mArgsModel.portal == null) "" else ("_${mArgsModel.portal}")
        }"
    //    get landing url reference
    val referrer: String?
        get() = if (headerData != null) headerData!!.getReferrer()
        else null
    //    get current default pager index default is 0
    val defaultPageIndex: Int
        get() = mDefaultPageIndex

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // For a super tag, page 0 reports "featured" and any other page "all". For other tags
        // every page reports "videos".
        if (mCurrentPageIndex != position) {
            statsClickVe(
                if (headerData != null && isSuperTag(headerData!!)){
                    if(position == 0) "featured" else "all"
                }else{
                    "videos"
                }
            )
            mCurrentPageIndex = position
        }
    }

    private fun statsClickVe(action: String) {
        val bean = ClickStatsBean(view.getContext())
        // Uses the fixed "/tag_landing" without the portal suffix and carries the portal on
        // bean.portal instead, e.g. "/tag_landing/featured/x".
        bean.pve = PveStatsBuilder.create("/tag_landing")
            .append("/${action}")
            .append("/x")
            .build()
        // headerData may be null here, in which case content_id and tag_id are sent as null and
        // tag_type as "0".
        bean.addProp("content_id", headerData?.id)
        bean.addProp("item_type", "keyword")
        bean.portal = portal
        bean.addProp("tag_type", if (headerData != null && isSuperTag(headerData!!)) "1" else "0")
        bean.setProp("tag_id", headerData?.id)
        StatsReporter.reportVeClick(bean)
    }


    /**
     * @describe Shared method
     *
     */
    override fun doShare(followTag: Tag){
        view.showShareDialog(buildShareModel(followTag))
    }
    private fun buildShareModel(followTag: Tag): ShareContent {
        val shareText = buildShareText(followTag)
        // Only the text is filled in; the remaining ShareContent arguments are null or false.
        return ShareContent(shareText, null, null, null, null, null, null, null, false, null)
    }

    private fun buildShareText(tag: Tag): String {
        // The share URL with "&ref=%s" appended is passed as the format argument of string
        // resource R.string.ag7.
        return AppContext.getContext()
            .getString(R.string.ag7, tag.shareUrl + "&ref=%s")
    }


    /**
     * @describe lifecycle
     *
     */
    override fun onDestroy() {
        super.onDestroy()
        // Dropped when the page closes; a page rebuilt after a rotation reads it again.
        if (view?.fragmentActivity()?.isChangingConfigurations != true) {
            AppContext.put(Tag::class.java.name, null)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener under the same model tagId used when it was added in onViewCreated.
        FollowManager.getInstance().removeProgressListener(mArgsModel.tagId, this)
    }
}
