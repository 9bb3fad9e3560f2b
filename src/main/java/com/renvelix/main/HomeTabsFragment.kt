package com.renvelix.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.renvelix.main.navi.FollowTabView
import com.renvelix.main.navi.NaviActivityTab
import com.renvelix.main.navi.NaviIconTab
import com.renvelix.main.navi.NaviModel
import com.renvelix.main.navi.NaviTab
import com.talnero.minivideo.viewmodel.PagerUIViewModel
import com.talnero.widget.tabhost.SITabHost
import com.talnero.widget.tabhost.TabSelectionCallback
import funu.NaviTabBean
import funu.TaskExecutor
import video.watchit.R

/**
 * The main screen's content: [NaviModel]'s bottom tabs over the page of the selected tab. It
 * stands in for [MainActivity] towards the activity delegate. A tab with no page (the activity
 * tab) opens its action instead of being selected; the intent's "main_tab_name" picks the tab.
 */
class HomeTabsFragment(activity: FragmentActivity) : BaseHomeFragment(activity), TabSelectionCallback {

    internal val mTabHost: SITabHost by lazy(TabHostInitializer(this))

    val mPagerUiViewModel: PagerUIViewModel by lazy(PagerViewModelInitializer(this))

    /** The selected bottom tab's id, empty until the tabs are built. */
    var currentTabId: String = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        HomeTabsLifecycleTracer.dispatchCreate(this, savedInstanceState)
    }

    fun `onCreate$___twin___`(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        HomeTabsLifecycleTracer.dispatchStart(this)
    }

    fun `onStart$___twin___`() {
        super.onStart()
    }

    override fun onResume() {
        HomeTabsLifecycleTracer.dispatchResume(this)
        HomeTabsLifecycleTracer.dispatchPostResume(this)
    }

    fun `onResume$___twin___`() {
        super.onResume()
    }

    /** Back on screen, the "me" tab's icon follows the selected tab again. */
    fun `onPostResume$___twin___`() {
        TaskExecutor.execute(MeTabIconUpdater(this))
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        val host = mTabHost
        host.setup()
        host.setOnWebTabSelectedListener(this)
        for ((tabId, tab) in NaviModel.getTabs()) {
            val indicator = createIndicator(tabId, tab)
            indicator.tag = tabId
            host.addTab(host.newTabSpec(tabId).setIndicator(indicator).setContent { View(requireContext()) })
        }
        host.setOnTabChangedListener { tabId -> showTab(tabId) }
        mPagerUiViewModel.tabVisibility.observe(viewLifecycleOwner, TabVisibilityObserver<Boolean>(this))
        host.currentTab = NaviModel.findTabIndexOrDefault(enclosingActivity.intent.getStringExtra("main_tab_name"))
        showTab(host.currentTabTag ?: return)
    }

    private fun createIndicator(tabId: String, tab: NaviTabBean): View {
        if ("m_activity" == tabId) {
            return NaviActivityTab(requireContext()).apply { activityBean = tab }
        }
        if ("m_subs" == tabId) {
            return FollowTabView(requireContext()).apply {
                setTitleAndIcon(tab.title, tab.iconRes)
                applyState(false)
            }
        }
        return NaviIconTab(requireContext()).apply { bindTab(tab.title, tab.iconRes, tab.selectedIconRes) }
    }

    /** Shows the tab's page (made on its first show, the others kept hidden) and reports the tab. */
    private fun showTab(tabId: String) {
        val pageClass = NaviModel.getTabs()[tabId]?.fragmentClass ?: return
        if (tabId == currentTabId) {
            return
        }
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        manager.findFragmentByTag(currentTabId)?.let { transaction.hide(it) }
        val page = manager.findFragmentByTag(tabId)
        if (page == null) {
            val created = manager.fragmentFactory.instantiate(requireContext().classLoader, pageClass.name)
            created.arguments = Bundle().apply {
                putString("portal", enclosingActivity.intent.getStringExtra("PortalType"))
                putString("main_tab_name", tabId)
                putInt("tab_index", mTabHost.currentTab)
            }
            transaction.add(R.id.main_tab_page, created, tabId)
        } else {
            transaction.show(page)
        }
        transaction.commitAllowingStateLoss()
        currentTabId = tabId
        NaviModel.stat(tabId)
        mPagerUiViewModel.homeTabSelectIndex = mTabHost.currentTab
        TaskExecutor.execute(MeTabIconUpdater(this))
        mTabHost.post(HideInputSoftRunnable(this))
    }

    /** The bottom tab whose indicator carries the tag (the tab's id), or null. */
    fun getChildIndicatorByTag(tag: String): NaviTab? = mTabHost.findViewWithTag<View>(tag) as? NaviTab

    /**
     * A new launch of the main screen selects the tab it names and tells the pages, as event 21,
     * once the tab shows.
     */
    fun onNewIntent(intent: Intent) {
        enclosingActivity.intent = intent
        val tabId = intent.getStringExtra("main_tab_name")
        val index = NaviModel.findTabIndex(tabId)
        if (tabId == null || index < 0 || view == null) {
            return
        }
        mTabHost.currentTab = index
        mTabHost.post(TabEventDispatchTask(this, tabId, intent.getStringExtra("main_tab_type"),
                intent.getStringExtra("PortalType"), intent.getStringExtra("main_tab_channel")))
    }

    /** No page of the build reports the home page's scroll to the main screen: the tabs stay. */
    override fun onHomePageScrolled(bVisible: Boolean, translationY: Int) {
    }

    override fun onActivityTabSelected(index: Int, animation: Boolean) {
        (mTabHost.tabWidget.getChildTabViewAt(index) as NaviActivityTab).openActivity()
    }

    override fun selectedTabIsActivity(index: Int) = mTabHost.tabWidget.getChildTabViewAt(index) is NaviActivityTab

    override fun selectedTabIsLocal(index: Int) = false
}
