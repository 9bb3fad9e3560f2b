package com.talnero.like.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.fragment.BaseRequestListFragment;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.entity.item.SZItem;
import com.talnero.like.ui.LikeActionMenu;
import com.talnero.like.ui.adapter.LikedHistoryAdapter;
import com.talnero.like.ui.entity.LikeEntity;
import com.talnero.like.ui.entity.LikeResourceType;
import com.talnero.like.ui.entity.LikeSzItem;
import com.talnero.like.ui.viewholder.BaseLikeViewHolder;
import com.talnero.rmi.LikeRmi;

import funu.EventBus;
import funu.FeedFragmentView;
import funu.TaskExecutor;
import funu.VideoDetailLauncher;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import video.watchit.R;

/**
 * The user's liked items, newest first, page by page from the liked service. A tap opens the
 * item's detail page; a long press starts the edit mode, where taps select rows and the bar's
 * remove takes the selected likes back. A row's menu plays the item or takes its like back.
 * Likes taken back are posted as "like_list_delete" with their ids, and such a post from
 * elsewhere drops the rows here.
 */
public class LikedHistoryFragment extends BaseRequestListFragment<LikeEntity, List<LikeEntity>>
        implements FeedFragmentView, LikeActionMenu.ActionListener {
    private String mPortal;
    private String mLastId;
    private boolean mNetHasMore;
    private int mPageNum;
    private boolean mEditable;
    private View mEditBar;
    private final LikeActionMenu mActionMenu = new LikeActionMenu();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mPortal = args == null ? null : args.getString("portal");
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.pcclick_liked_list;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mEditBar = contentView.findViewById(R.id.pcclick_edit_bar);
        contentView.findViewById(R.id.pcclick_edit_remove).setOnClickListener(v -> removeLikes(getSelected()));
        contentView.findViewById(R.id.pcclick_edit_cancel).setOnClickListener(v -> setEditable(false));
    }

    @Override
    protected CommonPageAdapter<LikeEntity> createAdapter() {
        LikedHistoryAdapter adapter = new LikedHistoryAdapter(getRequestManager());
        adapter.setIsEditable(false);
        return adapter;
    }

    @Override
    public List<LikeEntity> loadLocal() {
        return null;
    }

    /** An empty lastId asks for the first page. */
    @Override
    public List<LikeEntity> loadNet(String lastId) throws Exception {
        int pageNum = lastId == null || lastId.isEmpty() ? 0 : mPageNum + 1;
        List<LikeEntity> likes = new ArrayList<>();
        Pair<Boolean, String> page = LikeRmi.likeResources(lastId, likes, pageNum);
        mPageNum = pageNum;
        mNetHasMore = page.first != null && page.first;
        mLastId = page.second;
        // The adapter has rows for videos only; other liked resources (posts) are not listed.
        List<LikeEntity> videos = new ArrayList<>();
        for (LikeEntity like : likes) {
            if (like.getType() == LikeResourceType.VIDEO) {
                videos.add(like);
            }
        }
        return videos;
    }

    @Override
    protected boolean checkHasMore(List<LikeEntity> data) {
        return mNetHasMore;
    }

    /** A page of posts only leaves no row but still moves the paging on. */
    @Override
    protected boolean checkValidResponse(List<LikeEntity> data) {
        return data != null;
    }

    @Override
    protected int getLoadedCount(List<LikeEntity> data) {
        return data == null ? 0 : data.size();
    }

    @Override
    protected String getLastId() {
        return mLastId;
    }

    public boolean hasMore() {
        return hasMoreData();
    }

    @Override
    protected void updateAdapterData(CommonPageAdapter<LikeEntity> adapter, List<LikeEntity> data, boolean isRefresh, boolean isFromNet) {
        adapter.updateDataAndNotify(data, isRefresh);
    }

    @Override
    public void onHolderChildViewEvent(BaseRecyclerViewHolder<LikeEntity> holder, int id) {
        LikeEntity entity = holder.getData();
        switch (id) {
            case 2:
                if (!mEditable) {
                    openItem(entity);
                }
                break;
            case 10003:
                setEditable(true);
                break;
            case 20:
                if (holder instanceof BaseLikeViewHolder) {
                    mActionMenu.show(getContext(), ((BaseLikeViewHolder) holder).getMenuView(), entity, this);
                }
                break;
            default:
                super.onHolderChildViewEvent(holder, id);
        }
    }

    /** The menu's remove: takes the row's like back. */
    @Override
    public void onPrimaryAction(LikeEntity entity) {
        List<LikeEntity> list = new ArrayList<>();
        list.add(entity);
        removeLikes(list);
    }

    /** The menu's play: opens the row's item. */
    @Override
    public void onSecondaryAction(LikeEntity entity) {
        openItem(entity);
    }

    private void openItem(LikeEntity entity) {
        if (entity instanceof LikeSzItem && ((LikeSzItem) entity).getSzItem() != null) {
            turnToVideoDetailPage(getContext(), entity.getId(), ((LikeSzItem) entity).getSzItem(), mPortal);
        }
    }

    public void turnToVideoDetailPage(Context context, String itemId, SZItem item, String portal) {
        if (context != null && item != null) {
            VideoDetailLauncher.start(context, portal, item, null, null, null, false, false);
        }
    }

    void setEditable(boolean editable) {
        mEditable = editable;
        if (!editable) {
            for (LikeEntity entity : getAdapter().getData()) {
                entity.setSelected(false);
            }
        }
        ((LikedHistoryAdapter) getAdapter()).setIsEditable(editable);
        getAdapter().notifyDataSetChanged();
        mEditBar.setVisibility(editable ? View.VISIBLE : View.GONE);
    }

    private List<LikeEntity> getSelected() {
        List<LikeEntity> selected = new ArrayList<>();
        for (LikeEntity entity : getAdapter().getData()) {
            if (entity.isSelected()) {
                selected.add(entity);
            }
        }
        return selected;
    }

    /** Takes the likes back on the service; once done, their rows go and the ids are posted. */
    private void removeLikes(final List<LikeEntity> entities) {
        if (entities.isEmpty()) {
            return;
        }
        final ArrayList<String> ids = new ArrayList<>();
        for (LikeEntity entity : entities) {
            ids.add(entity.getId());
        }
        TaskExecutor.execute(new TaskExecutor.Task("like_remove") {
            @Override
            public void execute() throws Exception {
                LikeRmi.syncLiked(new JSONArray(ids));
            }

            @Override
            public void callback(Exception e) {
                if (e != null) {
                    ToastUtils.show(R.string.a7y, Toast.LENGTH_SHORT);
                    return;
                }
                if (isViewCreated()) {
                    setEditable(false);
                    dropRows(ids);
                }
                EventBus.get().post("like_list_delete", ids);
            }
        });
    }

    /** Drops the rows of the likes that were taken back. */
    @Override
    public void onListenerChange(String event, Object object) {
        if ("like_list_delete".equals(event) && object instanceof List && isViewCreated()) {
            dropRows((List<?>) object);
        }
    }

    private void dropRows(List<?> ids) {
        Iterator<LikeEntity> it = getAdapter().getData().iterator();
        while (it.hasNext()) {
            if (ids.contains(it.next().getId())) {
                it.remove();
            }
        }
        getAdapter().notifyDataSetChanged();
        showEmptyView(getAdapter().isEmpty());
    }
}
