/*
 * Shows the "me" page as a RecyclerView of NavigationItems taken from NavigationManager, with a
 * title avatar that appears after enough scrolling and a settings entry that carries a red dot.
 * onCreate registers observers and listeners, and onDestroy removes them. onViewCreated calls
 * initView, which calls loadData; loadData builds the adapter, starts the media-change helper and
 * launches two Rx streams that run on IoExecutor and deliver on the main thread to add
 * creator-center items. A login change is recorded in mLoginStateChanged, and onHiddenChanged or
 * onResume consumes it once the page is visible. Item exposures are reported to StatsReporter at
 * most once per key for each fragment instance.
 */
package com.renvelix.main.pc

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renvelix.main.MainActivity
import com.renvelix.main.pc.navigation.NavigationActivity
import com.renvelix.main.pc.navigation.NavigationClickHandler
import com.renvelix.main.pc.navigation.NavigationTipHelper
import com.renvelix.main.pc.navigation.NavigationItem
import com.renvelix.main.pc.navigation.NavigationManager
import com.renvelix.main.pc.navigation.NavigationRecyclerAdapter
import com.renvelix.main.pc.navigation.holder.NavigationHeaderHolder
import com.lenovo.anyshare.download.DownloadUnreadManager
import com.lenovo.anyshare.main.stats.bean.ClickStatsBean
import com.lenovo.anyshare.widget.divider.CommonDividerItemDecoration
import com.talnero.ads.utils.CommonUtils
import com.talnero.base.event.IEventData
import com.talnero.base.event.StringEventData
import com.talnero.base.fragment.BaseFragment
import com.talnero.base.holder.BaseRecyclerViewHolder
import com.talnero.base.holder.HolderItemClickListener
import com.talnero.core.lang.AppContext
import com.talnero.core.utils.ui.ViewStateUtils
import com.talnero.unread.UnreadManager
import com.talnero.video.stagger.model.HomeStateModel
import com.talnero.setThrottledClickListener
import com.talnero.widget.RedDotImageView
import funu.AvatarHelper
import funu.DisposableContainer
import funu.EventBus
import funu.FeedFragmentView
import funu.HistoryMediaChangeHelper
import funu.IoExecutor
import funu.LoginListener
import funu.LoginManager
import funu.LogoutListener
import io.reactivex.android.schedulers.AndroidSchedulers
import funu.MediaChangeHelper
import funu.PveStatsBuilder
import funu.ProfileEditManager
import funu.StatsReporter
import funu.UserChangedObserver
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicBoolean
import video.watchit.R
import io.reactivex.schedulers.Schedulers

class MainPersonCenterFragment : BaseFragment(), DownloadUnreadManager.UnreadListener,
    NavigationRecyclerAdapter.ItemEventListener<NavigationItem?>,
    HolderItemClickListener<NavigationItem?>, FeedFragmentView {
    private var portal: String? = null
    /**
     * Keys whose show event onBindBasicItem has already collected; rebinding a recycled row does
     * not report it again.
     */
    private val mStatsItemList: MutableList<String> =
        ArrayList()
    /**
     * Pending login-change flag: onHiddenChanged and onResume each check it and clear it before
     * they trigger a refresh.
     */
    @JvmField
    internal val mLoginStateChanged = AtomicBoolean(false)
    /**
     * Scroll threshold, computed on first access. A value below 1 makes the scroll listener keep
     * the title avatar hidden.
     */
    private val mIconMarginTop by lazy(LayoutDimenProvider.instance)
    private var mLoginListener: LoginListener? = null
    private var mLogoutListener: LogoutListener? = null
    @JvmField
    internal val mHandler: Handler = PersonCenterHandler(this, Looper.getMainLooper())
    /**
     * Holds the Rx subscriptions from getCloudActivity and initCreatorCenter; onDestroy disposes
     * them so no result arrives after the fragment is gone.
     */
    private val mDisposable = DisposableContainer()
    private var mMediaChangeHelper: MediaChangeHelper? = null
    /**
     * Activity itemIds that have already had a show report sent through sub event 300.
     */
    private val mActivityStatsList = HashSet<String>()
    /**
     * Adds each dy to mScrollDelta. With a threshold of 120, scrolling by 50 and then 80 gives
     * 130, so a logged-in user sees avatar b18; scrolling back by 20 gives 110, which hides it
     * again.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            super.onScrolled(recyclerView, dx, dy)
            mScrollDelta += dy
            if (1 <= mIconMarginTop && mScrollDelta >= mIconMarginTop && LoginManager.isLogin()) {
                // The visibility check means the avatar loads only on the change to visible, not
                // on every scroll callback.
                if (requireView().findViewById<View>(R.id.b18).visibility != View.VISIBLE) {
                    requireView().findViewById<View>(R.id.b18).visibility = View.VISIBLE
                    AvatarHelper.loadAvatar(
                        context,
                        requireView().findViewById<ImageView>(R.id.b18),
                        ProfileEditManager.getInstance().avatarUrl
                    )
                }
            } else {
                // This branch also runs when the user is logged out or the threshold is below 1.
                if (requireView().findViewById<View>(R.id.b18).visibility != View.GONE) {
                    requireView().findViewById<View>(R.id.b18).visibility = View.GONE
                }
            }
        }
    }
    private var mUserChangedObserver: UserChangedObserver? = null
    private var mHasPaused = false
    /**
     * Passed to NavigationClickHandler.handleActionClick with every action click, so that handler
     * shares one list across clicks.
     */
    private val mStatsId: MutableList<String> =
        ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was created without an arguments bundle.
        portal = requireArguments().getString("portal")
        mUserChangedObserver = UserChangedObserver(activity)
        mUserChangedObserver!!.register()
        DownloadUnreadManager.getInstance().addListener(this)
        if (activity != null) {
            // Passing the fragment as owner ties this observation to the fragment's lifecycle. The
            // observation is skipped when there is no activity.
            HomeStateModel.get(activity!!).historyUpdate().observe(this, LoginStateObserver(this))
        }
        registerLoginListener()
        // Events published under this key arrive in onListenerChange.
        EventBus.getInstance().register(EVENT_UPDATE_USER_INFO, this)
    }

    override fun onDestroy() {
        // Every registration made in onCreate is undone here. The handler is cleared and the
        // subscriptions are disposed only after super.onDestroy.
        mUserChangedObserver!!.unregister()
        DownloadUnreadManager.getInstance().removeListener(this)
        EventBus.getInstance().unregister(EVENT_UPDATE_USER_INFO, this)
        DownloadUnreadManager.getInstance().release()
        unregisterLoginListener()
        if (mMediaChangeHelper != null) {
            mMediaChangeHelper!!.onDestroy()
        }
        super.onDestroy()
        // Drops any pending delayed login refresh so that it cannot run against a destroyed
        // fragment.
        mHandler.removeCallbacksAndMessages(null)
        mDisposable.dispose()
    }

    override fun onDestroyView() {
        // Detaching the layout manager, adapter and pool stops the list from holding on to them
        // after the view is gone. The block is skipped if the list view is not found.
        requireView().findViewById<RecyclerView?>(R.id.aev)?.apply {
            layoutManager = null
            adapter = null
            setRecycledViewPool(null)
        }
        super.onDestroyView()
    }

    override fun onEvent(
        event: Int,
        eventData: IEventData?
    ): Boolean {
        // Event 10 is handled here and returns false. Every other event goes to the superclass.
        when (event) {
            // red dot refresh of the settings entry
            10 -> {
                if (eventData is StringEventData) {
                    // The dot is updated only for the "m_me" tab and only while a context is
                    // attached.
                    if (context != null && "m_me" == eventData.data) {
                        requireView().findViewById<RedDotImageView>(R.id.aqx).setShowDot(
                            NavigationTipHelper.shouldShowSettingsDot()
                        )
                    }
                }
                return false
            }
            else -> {}
        }
        return super.onEvent(event, eventData)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (mMediaChangeHelper != null) {
            mMediaChangeHelper!!.setVisible(!hidden)
        }
        // removeMessages before sending collapses repeated triggers into a single pending
        // MSG_UPDATE_LOGIN_INFO, delivered 50 ms later.
        if (mLoginStateChanged.get() && !hidden && activity != null) {
            mLoginStateChanged.set(false)
            mHandler.removeMessages(MSG_UPDATE_LOGIN_INFO)
            mHandler.sendMessageDelayed(
                Message.obtain(mHandler, MSG_UPDATE_LOGIN_INFO),
                50
            )
        }
    }

    override fun onHolderChildItemEvent(
        item: BaseRecyclerViewHolder<NavigationItem?>?,
        position: Int,
        param: Any?,
        subEvent: Int
    ) {
        // Sub event 300 carrying a NavigationActivity is an exposure, not a click. It is reported
        // once per itemId and returns before the click throttling below.
        if (subEvent == 300
            && param is NavigationActivity
        ) { // 用户上报
            if (!mActivityStatsList.contains(param.itemId)) {
                val bean = ClickStatsBean(context)
                bean.pagePath = "/mine/activity/" + param.itemId
                StatsReporter.reportShow(bean)
                mActivityStatsList.add(param.itemId)
            }
            return
        }
        // Taps on the same item view within 500 ms of each other are dropped.
        if (item == null || item.itemView == null
            || ViewStateUtils.isClickTooFrequently(
                item.itemView, 500
            )
        ) {
            return
        }
        NavigationClickHandler.handleActionClick(
            context, position, param, subEvent,
            mStatsId
        )
    }

    override fun onHolderChildViewEvent(
        item: BaseRecyclerViewHolder<NavigationItem?>?,
        id: Int
    ) {
        // Whole-item clicks need a NavigationItem as data and go through the same 500 ms throttle.
        if (item == null || item.data == null || item.data !is NavigationItem
            || ViewStateUtils.isClickTooFrequently(
                item.itemView, 500
            )
        ) {
            return
        }
        NavigationClickHandler.openNavigationItem(
            context,
            item.data as NavigationItem
        )
    }

    override fun onListenerChange(action: String?, obj: Any?) {
        if (EVENT_UPDATE_USER_INFO == action) {
            // The header holder exists only while position 0 is laid out. Otherwise this returns
            // null, and the type check skips the update.
            val holder = requireView().findViewById<RecyclerView>(R.id.aev)
                .findViewHolderForLayoutPosition(0)
            if (holder is NavigationHeaderHolder) {
                holder.updateIconAndName()
            }
            val proAvatar = ProfileEditManager.getInstance().avatarUrl
            // An empty avatar URL leaves the current title image unchanged.
            if (!TextUtils.isEmpty(proAvatar)) {
                AvatarHelper.loadAvatar(
                    context,
                    requireView().findViewById<ImageView>(R.id.b18),
                    proAvatar
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (mMediaChangeHelper != null) {
            mMediaChangeHelper!!.setVisible(false)
        }
        // Marks that the next onResume follows a real pause, so the first resume after creation
        // skips the refresh logic.
        mHasPaused = true
    }

    override fun onResume() {
        super.onResume()
        if (mHasPaused) {
            // The refresh is posted only while MainActivity's current tab is "m_me"; otherwise the
            // flag stays set for a later resume or unhide.
            if (mLoginStateChanged.get() && activity is MainActivity) {
                val activity: MainActivity = activity as MainActivity
                if ("m_me" == activity.currentTabId) {
                    mLoginStateChanged.set(false)
                    HomeStateModel.get(activity!!).loginState().postValue(true)
                }
            }
            if (mMediaChangeHelper != null) {
                mMediaChangeHelper!!.setVisible(true)
            }
            // A scroll back to the top that a history update requested is carried out when the
            // user returns to the page.
            if (mNeedScrollToHeadForHistoryUpdate) {
                mNeedScrollToHeadForHistoryUpdate = false
                hideTitleAuthorIcon()
            }
        }
        mHasPaused = false
    }

    override fun getContentViewLayout(): Int {
        return R.layout.od
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // The spacer axk is sized to the status bar height so that content starts below the bar.
        // The cast assumes the spacer's parent is a LinearLayout.
        var statusHeight: Int = CommonUtils.getStatusBarHeight(view.context)
        val spaceLayout: View = view.findViewById(R.id.axk)
        val params: LinearLayout.LayoutParams =
            spaceLayout.layoutParams as LinearLayout.LayoutParams
        params.height = statusHeight
    }

    /**
     * Sets up the list's layout manager, divider, scroll listener, click handlers and red-dot
     * offset before loadData, because loadData attaches the adapter to this configured list.
     */
    private fun initView(contentView: View) {
        requireView().findViewById<RecyclerView>(R.id.aev).apply {
            layoutManager = LinearLayoutManager(this@MainPersonCenterFragment.context)
            val dividerBuilder = CommonDividerItemDecoration.Builder()
            dividerBuilder.setDividerHeight(
                AppContext.getContext().resources.getDimensionPixelSize(R.dimen.gu)
            )
            addItemDecoration(dividerBuilder.build())
            addOnScrollListener(scrollListener)
        }
        requireView().findViewById<ImageView>(R.id.b18).setThrottledClickListener(NaviHeaderClick(this))
        requireView().findViewById<RedDotImageView>(R.id.aqx).setThrottledClickListener(SettingsEntryClick(this))
        val offset: Float =
            AppContext.getContext().resources.getDimensionPixelSize(R.dimen.lo).toFloat()
        // The red dot is shifted by the dimension horizontally and by half of it vertically.
        requireView().findViewById<RedDotImageView>(R.id.aqx).setOffset(offset, offset / 2)
        loadData()
    }

    // Insert position right after the upload item (top) or the bottom-corner item,
    // or the item count when that item is missing.
    internal fun findPosition(top: Boolean): Int {
        // Returns the anchor's index plus 2, or the item count when the anchor is absent. For
        // example, with the upload item at index 1 this returns 3.
        var position: Int = 0
        if (top) {
            for (item in mAdapter.getData()!!) {
                if (item.key == "tip_navi_upload") {
                    position += 2
                    break
                }
                position++
            }
        } else {
            for (item in mAdapter.getData()!!) {
                if (item.key == "tip_navi_bottom_corner_only") {
                    position += 2
                    break
                }
                position++
            }
        }
        return position
    }

    private fun loadData() {
        val data: List<NavigationItem>? = NavigationManager.getInstance().items
        // Only non-spacer items are numbered. For keys [a, category_space_1, b], a gets index 0
        // and b gets index 1, and these indexes feed the show stats.
        if (data != null && !data.isEmpty()) { // number the items, skipping spacers
            var index: Int = 0
            for (item in data!!) {
                val id: String = item.key
                if (id.startsWith("category_space_")) {
                    continue
                }
                item.index = index
                index++
            }
        }
        // The adapter is created after the numbering, so bound rows see their final index. The
        // list from NavigationManager may be null here.
        mAdapter = NavigationRecyclerAdapter(Glide.with(this))
        mAdapter!!.updateData(data, true)
        mAdapter!!.setOnBindBasicItemListener(this)
        mAdapter!!.setItemClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.aev).adapter = mAdapter
        // The helper needs the adapter already attached, because it wraps the same RecyclerView.
        loadDownloadAndHistoryData()
        requireView().findViewById<View>(R.id.aev).viewTreeObserver
            .addOnGlobalLayoutListener(NaviListLayoutListener(this))
        // The two creator-center streams run independently, and the order in which their results
        // arrive is not fixed.
        getCloudActivity()
        initCreatorCenter()
    }

    private fun getCloudActivity() {
        // The load runs on an IoExecutor thread, and the consumer runs on the main thread, where
        // it may touch the adapter.
        mDisposable.add(
            Observable.create(CreatorCenterSource<Any?>(this))
                .subscribeOn(Schedulers.from(IoExecutor.executor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CreatorCenterConsumer<Any?>(this))
        )
    }

    /**
     * Internal so that other classes in the package can re-run the creator-center check.
     */
    internal fun initCreatorCenter() {
        mDisposable.add(
            Observable.create(SubscriptionAuthorChecker.instance)
                .subscribeOn(Schedulers.from(IoExecutor.executor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CreatorCenterEntryUpdater(this))
        )
    }

    private fun loadDownloadAndHistoryData() {
        // The helper's visibility follows onPause, onResume and onHiddenChanged, and onDestroy
        // releases it.
        mMediaChangeHelper = HistoryMediaChangeHelper(
            requireView().findViewById<RecyclerView>(R.id.aev),
            NavigationManager.getInstance().downloadItem, NavigationManager.getInstance().historyItem
        )
        mMediaChangeHelper?.start()
    }

    private fun registerLoginListener() {
        // The null checks keep this from adding a second listener if it is called again.
        if (mLogoutListener == null) {
            mLogoutListener = LogoutListenerImpl(this)
            LoginManager.addLogoutListener(mLogoutListener)
        }
        if (mLoginListener == null) {
            mLoginListener = PersonCenterLoginListener(this)
            LoginManager.addLoginListener(mLoginListener)
        }
    }

    private fun unregisterLoginListener() {
        // Resetting the fields to null lets registerLoginListener add fresh listeners later.
        if (mLoginListener != null) {
            LoginManager.removeLoginListener(mLoginListener)
            mLoginListener = null
        }
        if (mLogoutListener != null) {
            LoginManager.removeLogoutListener(mLogoutListener)
            mLogoutListener = null
        }
    }

    internal var mNeedScrollToHeadForHistoryUpdate = false

    internal lateinit var mAdapter: NavigationRecyclerAdapter

    @JvmField
    internal var mScrollDelta: Int = 0

    companion object {
        /**
         * The what-code of the delayed login refresh sent through mHandler.
         */
        const val MSG_UPDATE_LOGIN_INFO: Int = 4112
        private const val EVENT_UPDATE_USER_INFO: String = "update_user_info"
    }

    @JvmField
    internal var mHasSetUserIcon = false

    override fun onBindBasicItem(
        holder: BaseRecyclerViewHolder<NavigationItem?>?,
        item: NavigationItem?
    ) {
        if (item == null) {
            return
        }
        val id = item.key
        if (TextUtils.isEmpty(id)) {
            return
        }
        if (id.startsWith("category_space_")) {
            return
        }
        // The first bind of each key collects a generic show event. The subscribe and
        // creator-center items also send a page show report.
        if (!mStatsItemList.contains(id)) {
            StatsReporter.collectItemShow(PveStatsBuilder.create("/Me"), id, item.index.toString(), null)
            if ("tip_navi_tag_subscribe" == item.key) {
                val bean = ClickStatsBean(context)
                bean.pagePath = PveStatsBuilder.create("/me/subscribe/" + item.index).build()
                // has_reddot is "1" when there is unread HashTag content, otherwise "0".
                val reddot: String = if (UnreadManager.getInstance().hasUnread(UnreadManager.Type.HashTag)) "1" else "0"
                bean.putExtra("has_reddot", reddot)
                StatsReporter.reportShow(bean)
            } else if ("tip_navi_creator_center" == item.key) {
                val bean = ClickStatsBean(context)
                bean.pagePath = PveStatsBuilder.create("/me/creator_center/x").build()
                bean.putExtra("author_id", LoginManager.getUserId())
                StatsReporter.reportShow(bean)
            }
            mStatsItemList.add(id)
        }
    }

    @JvmName("hideTitleAuthorIcon")
    internal fun hideTitleAuthorIcon() {
        // Hides the title avatar and resets mScrollDelta so the threshold check starts from zero
        // again.
        if (requireView().findViewById<View>(R.id.b18) != null) {
            requireView().findViewById<View>(R.id.b18).visibility = View.GONE
        }
        if (mScrollDelta != 0) {
            mScrollDelta = 0
        }
        // The list scrolls to the top only when it can still scroll upward, meaning it is not
        // already at the top.
        if (requireView().findViewById<RecyclerView>(R.id.aev) != null
            && requireView().findViewById<RecyclerView>(R.id.aev).canScrollVertically(
                -1
            )
        ) {
            requireView().findViewById<RecyclerView>(R.id.aev).scrollToPosition(0)
        }
    }

    override fun onUnreadChanged(unreadCount: Int) { // ignore
    }
}
