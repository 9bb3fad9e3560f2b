/*
 * Loads the card feed of one hashtag landing tab page by page and adds the tag id and type to its
 * content statistics. Tag id, type, referrer and langs are copied from the activity-shared
 * HashTagLandingModel in onCreate. The featured and super-tag flags come from the fragment
 * arguments. loadRemote pages through the interactor using a cursor from the last card and an
 * offset that counts successful responses; a refresh resets both, and hasMore reports whether the
 * last response allows another page.
 */
package com.talnero.hashtag.landing.presenter

import android.os.Bundle
import com.bumptech.glide.RequestManager
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.talnero.base.adapter.CommonPageAdapter
import com.talnero.entity.card.SZCard
import com.talnero.entity.item.SZItem
import com.talnero.hashtag.landing.IHashTagLandingListInteractor
import com.talnero.hashtag.landing.IHashTagLandingListPresenter
import com.talnero.hashtag.landing.IHashTagLandingListView
import com.talnero.hashtag.landing.model.HashTagLandingModel
import com.talnero.video.stagger.adapter.BaseStaggerFeedAdapter
import funu.Consumer
import funu.FeedLoader
import funu.HashTagListInteractor
import funu.HashTagModel
import funu.ListPresenter
import funu.SocialNavigator
import funu.TagVideoList

/**
 * @describe hashtag list presenter
 * 
 */
class HashTagLandingListPresenter(view: IHashTagLandingListView) : ListPresenter<IHashTagLandingListView, IHashTagLandingListInteractor, HashTagModel>(
    view, HashTagListInteractor(), SocialNavigator(), view.getRequestManagerEx(), view.getImpressionTrackerEx()
),IHashTagLandingListPresenter {
    /**
     * Read once from the fragment arguments; missing arguments or a missing key give false.
     */
    private val featuredFlag by lazy {
        view.getFragment().arguments?.getBoolean("isFeatured") ?: false
    }
    /**
     * Read once under the key "isSupperTag"; missing arguments or a missing key give false.
     */
    private val superTagFlag by lazy {
        view.getFragment().arguments?.getBoolean("isSupperTag") ?: false
    }
    /**
     * Filled in onCreate. Page names built before then end in "/null", because Kotlin string
     * concatenation writes a null as "null".
     */
    private var tagId: String? = null
    private var tagType: String? = null
    private var referrer:String? = null
    private var langs:String? = null
    /**
     * Null asks for the first page; otherwise it holds the cursor of the last card received.
     */
    @Volatile private var nextCursor: String? = null //下一页请求使用的游标
    /**
     * Reset to 0 on refresh and increased by one for each non-null response, including empty ones.
     */
    @Volatile private var offset: Int = 0 //加载更多时使用，默认为0，每次请求成功后自增1
    private val model by lazy {
        HashTagLandingModel.obtain(view.getActivity())
    }
    @Volatile private var hasMoreData = true //是否还有更多的数据

    override fun getPVECur(): String {
        val portal = getMArgsModel().portal
        return "${"/tag_landing"}" + "${if (portal==null) "" else ("_$portal")}"
    }
    override fun getPVEPage(): String {
        val portal = getMArgsModel().portal
        // With portal "push" and tag id "123" this gives "/tag_landing_push/123".
        return "${"/tag_landing"}" + "${if(portal == null) "" else ("_"+portal)}" + "/" + tagId
    }

    override fun getStatsPage(): String { //给统计使用
        val pagePortal = getMArgsModel().portal
        return "${"/tag_landing"}" + "${if(pagePortal==null) "" else ("_$pagePortal")}" + "/" + tagId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tagId = getMArgsModel().tagId
        tagType = getMArgsModel().tagType
        referrer = getMArgsModel().referrer
        langs = getMArgsModel().langs
    }

    fun getPortal(): String? {
        return getMArgsModel().portal
    }

    override fun getStatsPageWithAppendId(appendId: String): String {
        // appendId is a non-null String, so only an empty value falls back to the plain stats
        // page. Otherwise "abc" gives e.g. "/tag_landing/123/abc".
        return if (appendId.isNullOrEmpty()) {
            getStatsPage()
        } else {
            "${getStatsPage()}/$appendId"
        }
    }

    override fun createAdapterIfNeed(
        manager: RequestManager,
        tracker: FeedLoader
    ): CommonPageAdapter<SZCard> {
        return BaseStaggerFeedAdapter(manager, tracker)
    }

    /**
     * 从服务器加载列表数据
     */
    override fun loadRemote(isRefresh: Boolean): List<SZCard>? {
        if (isRefresh) { //当下拉刷新，清除nextCursor，如果是上拉加载更多，使用上一次返回结果中最后一个的游标
            nextCursor = null
            offset = 0 //下拉刷新时，将本地存储的offset置为0
        }

        // Cards reach the list through the consumer below. Only non-empty pages add cards and move
        // the cursor.
        val result = mutableListOf<SZCard>()
        interactor?.loadTagVideos(tagId,tagType,referrer,langs,nextCursor,offset,isSuperTagView(),isFeatured())
            ?.subscribe(object : Consumer<TagVideoList> {
                override fun accept(t: TagVideoList?) {
                    t?.run {
                        val list = getCards()
                        // Another page is allowed only when the server allows more and this page
                        // had cards, so an empty page ends paging.
                        hasMoreData = isAllowMore() && list!=null && list.isNotEmpty() //allowMore && 非空判断
                        offset += 1 //请求成功后，本地存储的offset的自增
                        list?.let {
                            if(it.isNotEmpty()){
                                // The last card's cursor becomes the starting point of the next
                                // load-more request.
                                nextCursor = it[it.size-1].getCursor()
                                result.addAll(it)
                            }
                        }
                    }
                }
            })
        return result
    }

    /**
     * @describe return data by [FragmentActivity]
     *
     */
    private fun getMArgsModel(): HashTagLandingModel {
        return model
    }

    //    get tag id
    fun getTagId2(): String? {
        return tagId
    }

    fun getFeedType(): String{
        // Super-tag tabs are "featured" or "all" depending on the featured flag; other tags use
        // "videos", matching the names the header reports.
        return if(isSuperTagView()) { if(isFeatured()) "featured" else "all"} else "videos"
    }


//    get tag data is super
    fun isSuperTagView(): Boolean{
        return isSuperTag()
    }

    private fun isFeatured(): Boolean {
        return featuredFlag
    }

    private fun isSuperTag(): Boolean {
        return superTagFlag
    }

    /**
     * @describe [ClickStatsBean] add tag_type propertie
     *
     */
    override fun extendShowContentStats(
        bean: ClickStatsBean,
        card: SZCard?,
        item: SZItem?
    ) {
        super.extendShowContentStats(bean, card, item)
        // Set after the base implementation, so these values replace any tag_id or tag_type it
        // wrote.
        bean.setProp("tag_id", tagId)
        bean.setProp("tag_type", if(isSuperTagView()) "1" else "0")
    }

    override fun extendClickContentStats(
        bean: ClickStatsBean,
        card: SZCard?,
        item: SZItem?
    ) {
        super.extendClickContentStats(bean, card, item)
        bean.setProp("tag_id", tagId)
        bean.setProp("tag_type", if(isSuperTagView()) "1" else "0")
    }

    //    get current tag data has more data
    override fun hasMore(): Boolean {
        // Starts true before any load and afterwards reflects the latest response.
        return hasMoreData
    }
}
