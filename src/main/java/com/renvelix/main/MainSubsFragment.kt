/*
 * Shows the follow tab. When its view is created, it registers for followed-count changes, passes
 * its arguments on to a SubsFeedFragment child, links the action bar's search to itself and sizes
 * a spacer to the status bar. Count changes tagged for this fragment are posted to an
 * activity-scoped FollowCountChangeModel. Two view stubs are inflated on first request into video
 * and like containers, which are then kept in fields. The search contract supplies the search type
 * and the page path.
 */
package com.renvelix.main

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Space
import androidx.fragment.app.Fragment
import com.renvelix.main.home.subs.feed.SubsFeedFragment
import com.renvelix.main.view.ActionBarView
import com.talnero.ads.utils.CommonUtils
import com.talnero.follow.FollowCountChangeModel
import com.talnero.follow.FollowManager
import com.talnero.maintab.BaseTabFragment
import com.talnero.search.bean.SearchType
import com.talnero.unread.UnreadManager
import funu.SearchContract
import video.watchit.R

class MainSubsFragment : BaseTabFragment(), FollowManager.FollowedCountListener, SearchContract {

    /**
     * Visibility is taken from the user-visible hint alone.
     */
    override fun fragmentVisibleToUser(): Boolean {
        return userVisibleHint
    }

    private var portal: String? = null
    private var referrer: String? = null
    /**
     * Stays -1 when there are no arguments; with arguments but no tab_index key, getInt yields 0.
     */
    private var tabIndex = -1
    /**
     * The stub is looked up in the current view at each access, not when the view is created;
     * null once it has been inflated.
     */
    private  val mViewStubForVideoViewContainer get() = MainSubsSecondViewStub(this)() //init when use
    private  val mViewStubForLikeViewContainer get() = MainSubsFirstViewStub(this)() //init when use

    /**
     * Assigned when the matching getter inflates its stub; reading either field before that throws
     * UninitializedPropertyAccessException.
     */
    private  lateinit var mVideoViewContainer: FrameLayout
    private  lateinit var mLikeViewContainer: FrameLayout

    override fun getContentViewLayout() = R.layout.oe

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed under the same tag used in onViewCreated, so registration follows the view's
        // lifetime.
        FollowManager.getInstance().removeFollowedCountListener("MainSubsFragment", this)
    }

    public override fun onFollowedCountChanged(tag: String?, type: UnreadManager.Type?) {
        // Changes for other tags are ignored; postValue lets this run off the main thread.
        if ("MainSubsFragment" == tag) {
            FollowCountChangeModel.get(getActivity()).data().postValue(true)
        }
    }

    override fun getFunctionName(): String {
        return "FollowTab"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FollowManager.getInstance().addFollowedCountListener("MainSubsFragment", this)
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val args = Bundle()
        if (arguments != null) {
            portal = requireArguments().getString("portal")
            referrer = requireArguments().getString("referrer")
            tabIndex = requireArguments().getInt("tab_index")
            args.putString("portal", portal)
            args.putString("referrer", referrer)
            args.putInt("tab_index", tabIndex)
        }
        // source and main_tab_name are always set, even without arguments.
        args.putInt("source", 1)
        args.putString("main_tab_name", "m_subs")
        // The child is added only when the container holds none, so a child the manager already
        // restored is not added twice.
        if (fragmentManager.findFragmentById(R.id.lj) == null) {
            fragmentTransaction.add(R.id.lj, Fragment.instantiate(view.context, SubsFeedFragment::class.java.name, args)!!)
                .commitAllowingStateLoss()
        }
        view.findViewById<ActionBarView>(R.id.apn).setSearchViewContract(this)

        // On API 19 and up, the spacer height is set to the status bar height; older versions keep
        // the height from the layout.
        if (Build.VERSION.SDK_INT >= 19) {
            val appBarView: Space = view.findViewById(R.id.asj)
            val lp: ViewGroup.LayoutParams = appBarView.layoutParams
            lp.height = CommonUtils.getStatusBarHeight(view.findViewById<Space>(R.id.asj).context)
        }
    }

    fun getVideoViewContainer(): FrameLayout  {
        // A stub has a parent only until it is inflated. The first call on a view inflates and
        // caches the container, and later calls return the cache.
        val stub = mViewStubForVideoViewContainer
        if (stub?.parent != null) {
            stub.layoutResource = R.layout.o1
            mVideoViewContainer = stub.inflate() as FrameLayout;
        }
        return mVideoViewContainer
    }

    fun getLikeViewContainer(): FrameLayout  {
        val stub = mViewStubForLikeViewContainer
        // Same pattern as the video container, with its own stub and layout.
        if (stub?.parent != null) {
            stub.layoutResource = R.layout.m6
            mLikeViewContainer = stub.inflate() as FrameLayout;
        }
        return mLikeViewContainer
    }

    override fun getFragmentTabId(): String {
        return "m_subs"
    }

    override fun getSearchType(): String {
        return SearchType.ALL.toString()
    }

    override fun getSearchPveCur(): String {
        return "/m_subs/search"
    }
}
