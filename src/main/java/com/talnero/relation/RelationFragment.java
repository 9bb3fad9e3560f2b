/*
 * A paged list of subscription accounts with follow, open-profile and live-room actions, plus show
 * and click statistics. onCreate reads portal and referrer from the fragment arguments. Child view
 * events from holders pass through onHolderChildViewEvent to handleSubscriptionAction, which
 * switches on the action code. mHasMore, not the response, decides whether more pages follow; no
 * local data is loaded and pull-to-refresh is off. Card show and click stats carry the author_id
 * and has_follow extras from getItemInfo, and subclasses supply the pve through getCustomPve.
 */
package com.talnero.relation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.main.stats.bean.ClickStatsBean;
import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.fragment.BaseListPageFragment;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.core.lang.AppContext;
import com.talnero.core.stats.EventStats;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowFrom;
import com.talnero.follow.FollowManager;
import com.talnero.profile.AuthorDetailActivity;
import com.talnero.stats.CardContentStats;
import com.talnero.stats.ItemStats;

import funu.LoginManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import video.watchit.R;

public abstract class RelationFragment extends BaseListPageFragment<SZSubscriptionAccount, List<SZSubscriptionAccount>> {
    protected boolean mHasMore;
    protected String mPortal;
    protected String mReferrer;

    public abstract String getCustomPve(int position);

    /**
     * Handles an event from a child view of an item.
     *
     * @param holder
     */
    private void handleSubscriptionAction(BaseRecyclerViewHolder<SZSubscriptionAccount> holder, int action) {
        SZSubscriptionAccount item = holder.getData();
        // Converted with getBasicPosition so that click stats use the same index as the show stats
        // in onBindBasicItem.
        int basicPosition = getAdapter().getBasicPosition(holder.getAdapterPosition());
        switch (action) {
            case 13:
                // The stats run before FollowManager.follow, so isFollowed still holds the
                // pre-click state, and the report gets its negation, which is the state the click
                // asks for.
                ItemStats.reportFollow(null, item, String.valueOf(basicPosition), System.currentTimeMillis(), !item.isFollowed(), FollowFrom.CLICK);
                // send AppsFlyer event
                if (!item.isFollowed()) {
                    EventStats.onEvent(AppContext.get(), "click_follow", new HashMap<String, String>(), "AppsFlyer");
                }
                statsClickFollow(item, basicPosition);
                FollowManager.getInstance().follow(mContext, item, getPVEPage());
                break;
            case 1:
                // The author id is prefixed with getPortalPrex, which is empty here unless a
                // subclass overrides it.
                AuthorDetailActivity.startSubscription(getActivity(), getPortalPrex() + item.getId(), mReferrer, item, null);

                ItemStats.reportClick(item, String.valueOf(basicPosition), System.currentTimeMillis());
                break;
            case 20127:
                // Both checks return before any intent is built. Accounts that are not live fall
                // through and do nothing.
                if (getActivity() == null)
                    return;
                if (item == null) return;
                if (item.isLiving()) {
                    String room_id = item.getLiveRoomId();
                    String stream_id = item.getLiveStreamId();
                    String portal = "sub_following";
                    Intent intent = new Intent();
                    // The live account's room and stream ids and a fixed portal go into the deep
                    // link's query.
                    intent.setData(Uri.parse("watchits://video/8?inner_func_type=27&portal=" + portal + "&room_id=" + room_id + "&stream_id=" + stream_id));
                    getActivity().startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    protected String getPortalPrex() {
        return "";
    }

    private void statsClickFollow(SZSubscriptionAccount item, int position) {
        ClickStatsBean clickStats = new ClickStatsBean(getContext());
        clickStats.pve = getCustomPve(position);
        // clickArea follows the state before the click: FOLLOW for an already followed item,
        // UNFOLLOW otherwise.
        if (item.isFollowed()) {
            clickStats.clickArea = CardContentStats.ClickArea.FOLLOW.toString();
        } else {
            clickStats.clickArea = CardContentStats.ClickArea.UNFOLLOW.toString();
        }

        // These are the same extras the show report adds in onBindBasicItem.
        Map<String, String> itemInfo = getItemInfo(item);
        if (itemInfo != null) {
            for (Map.Entry<String, String> entry : itemInfo.entrySet()) {
                clickStats.addExtra(entry.getKey(), entry.getValue());
            }
        }
        CardContentStats.reportClick(clickStats);
    }

    /**
     * Returns -1 when the account is the logged-in user, 1 when it is followed and 0 otherwise;
     * for example, a followed account with another id gives 1.
     */
    protected int getFollowStatus(SZSubscriptionAccount item) {
        if (item.getId().equals(LoginManager.getUserId())) {
            return -1;
        }
        return item.isFollowed() ? 1 : 0;
    }

    protected Map<String, String> getItemInfo(SZSubscriptionAccount item) {
        Map<String, String> map = new HashMap<>();
        map.put("author_id", item.getId());
        map.put("has_follow", String.valueOf(getFollowStatus(item)));
        return map;
    }

    @Override
    protected String getLastId() {
        // Returns the id of the last loaded account, or null when the adapter holds none.
        SZSubscriptionAccount last = getAdapter().getLast();
        if (last == null) {
            return null;
        }
        return last.getId();
    }

    @Override
    protected String getLoadingText() {
        return getString(R.string.le);
    }

    @Override
    public boolean isEnablePullRefresh() {
        return false;
    }

    @Override
    public void onBindBasicItem(BaseRecyclerViewHolder<SZSubscriptionAccount> holder, int position) {
        SZSubscriptionAccount item = holder.getData();
        int basicPosition = getAdapter().getBasicPosition(position);
        // Show stats are reported only when showCard accepts this id. The pve uses the basic
        // position, not the raw adapter position.
        if (getStatsInfo().showCard(item.getId())) {
            ClickStatsBean clickStats = new ClickStatsBean(getContext());
            clickStats.pve = getCustomPve(basicPosition);
            Map<String, String> itemInfo = getItemInfo(item);
            if (itemInfo != null) {
                for (Map.Entry<String, String> entry : itemInfo.entrySet()) {
                    clickStats.addExtra(entry.getKey(), entry.getValue());
                }
            }
            CardContentStats.reportShow(clickStats);
            ItemStats.reportShow(item, String.valueOf(basicPosition), System.currentTimeMillis());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mPortal = args.getString("portal");
            mReferrer = args.getString("referrer");
        }
    }

    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder<SZSubscriptionAccount> holder, int action) {
        super.onHolderChildViewEvent(holder, action);
        handleSubscriptionAction(holder, action);
    }

    @Override
    public List<SZSubscriptionAccount> loadLocal() {
        return null;
    }

    @Override
    protected void onInitRecyclerViewEx(RecyclerView recyclerView) {
        super.onInitRecyclerViewEx(recyclerView);
        if (recyclerView != null) {
            // Turning off clipping lets item content draw into the padding and outside each
            // child's bounds.
            recyclerView.setClipToPadding(false);
            recyclerView.setClipChildren(false);
        }
    }

    @Override
    protected boolean checkHasMore(List<SZSubscriptionAccount> list) {
        // Ignores the list, so paging stops or continues on mHasMore alone.
        return mHasMore;
    }

    @Override
    protected boolean checkValidResponse(List<SZSubscriptionAccount> list) {
        // A null or empty page counts as invalid.
        return (list == null || list.isEmpty()) ? false : true;
    }

    @Override
    protected int getLoadedCount(List<SZSubscriptionAccount> list) {
        return list.size();
    }

    @Override
    protected void updateAdapterData(CommonPageAdapter<SZSubscriptionAccount> adapter, List<SZSubscriptionAccount> list, boolean isNewData, boolean hasMore) {
        // hasMore is not used here; only the list and isNewData reach the adapter.
        adapter.updateDataAndNotify(list, isNewData);
    }
}
