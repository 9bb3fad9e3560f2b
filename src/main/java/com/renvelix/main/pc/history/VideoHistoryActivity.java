/*
 * Shows the video play history as date groups in a recycler list with a pinned header, plus an
 * edit mode for selecting items to play, send or delete. createHistoryContainers sorts history
 * records into up to three group containers. buildAdapterItems flattens mSubContainers into
 * mAdapterItems and maps each item id to its group in mFolderMap. updateContent then hands that
 * list to the adapter and picks the content or empty view. Selection is held twice, as checked
 * flags set through SelectionUtils and as the mSelectedItems set, and the edit-mode methods update
 * both together before redrawing. Loading is queued on TaskExecutor by onCreate and again on each
 * later resume.
 */
package com.renvelix.main.pc.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.main.media.widget.PinnedRecycleView;
import com.talnero.base.activity.BaseTitleActivity;
import com.talnero.component.history.data.HistoryRecord;
import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;
import com.talnero.content.base.JsonContent;
import com.talnero.content.item.VideoContent;
import com.talnero.core.lang.ContentType;
import com.talnero.core.utils.ui.ClickUtils;
import com.talnero.core.utils.ui.SelectionUtils;
import com.talnero.media.VoidCallback;
import com.talnero.widget.dialog.base.DialogBuilder;
import com.talnero.widget.dialog.confirm.ConfirmDialogFragment;

import funu.ConfirmDialogFactory;
import funu.ContainerFactory;
import funu.ListenerRegistry2;
import funu.DeviceUtils;
import funu.HistoryStore;
import funu.ContentListener;
import funu.PlayHistoryStats;
import funu.TaskExecutor;
import funu.TimeUtils;
import funu.VideoHistoryRecord;
import funu.ContentOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import video.watchit.R;

public class VideoHistoryActivity extends BaseTitleActivity {
    VideoHistoryAdapter mAdapter;
    private LinearLayout mBtnDelete;
    private LinearLayout mBtnPlay;
    private LinearLayout mBtnSend;
    private LinearLayout mControlView;
    private String mEditFrom;
    private HistoryStore mHistoryStore;
    private boolean mIsAllSelected;
    boolean mIsEditable;
    boolean mIsExpanded;
    private boolean mIsStatsShow;
    LinearLayoutManager mLayoutManager;
    String mPortal;
    PinnedRecycleView mRecyclerView;
    ImageView mStickyCheckView;
    private View mStickyLayout;
    private View mStickyLineView;
    private View mStickyOperateView;
    private TextView mStickyView;
    private int mTitleResId;
    VideoItemMenuHelper mVideoItemMenuHelper;
    ContentContainer mStickyContainer = null;
    /**
     * Flat display list of group rows followed, when expanded, by their items. The copy-on-write
     * list lets refreshAllItems iterate it while other code rebuilds it.
     */
    final List<JsonContent> mAdapterItems = new CopyOnWriteArrayList<>();
    /**
     * A LinkedHashSet keeps selection order, so handlePlayItem starts playback with the item that
     * was selected first.
     */
    final HashSet<ContentItem> mSelectedItems = new LinkedHashSet<>();
    final List<ContentContainer> mSubContainers = new CopyOnWriteArrayList<>();
    /**
     * Item id to owning group. loadStickyName uses it to find the header for an item row, and
     * doDelete uses it to find the group to remove from.
     */
    final HashMap<String, ContentContainer> mFolderMap = new HashMap<>();
    /**
     * True only until the first onResume, which uses it to skip a second load right after
     * onCreate.
     */
    private final AtomicBoolean mFirstLoad = new AtomicBoolean(true);
    private PinnedRecycleView.PinnedListener mPinnedListener = new StickyViewProvider(this);
    protected ContentListener mOperateListener = new VideoItemOpListener(this);
    public View.OnClickListener mOnClickListener = new ToolbarClickListener(this);
    private View.OnClickListener mOnMoreMenuClickListener = new MoreButtonClickListener(this);
    private ListenerRegistry2.Listener mDeleteListener = new ActivityRefListener(this);
    Handler mDbHandler = new Handler();
    VoidCallback mDbObserver = new DbChangeListener(this);
    Runnable mDbRunnable = new LoadDataRunnable(this);

    /**
     * The parameter shadows the field and is stored first, so later reads of mIsExpanded see the
     * new mode. Example: groups A with 2 items, B with 0 and C with 1, expanded, give [A, a1, a2,
     * C, c1], and B is dropped from mSubContainers. Collapsed, they give [A, C]. mFolderMap is
     * filled in both modes.
     */
    final void buildAdapterItems(boolean mIsExpanded) {
        this.mIsExpanded = mIsExpanded;
        mAdapterItems.clear();
        // Iterates a snapshot so empty groups can be removed from mSubContainers inside the loop.
        for (ContentContainer container : new ArrayList<>(mSubContainers)) {
            if (container != null && container.getItemCount() <= 0) {
                mSubContainers.remove(container);
                continue;
            }
            mAdapterItems.add(container);
            if (mIsExpanded) {
                mAdapterItems.addAll(container.getItems());
            }
            Iterator<ContentItem> iterator = container.getItems().iterator();
            while (iterator.hasNext()) {
                JsonContent content = iterator.next();
                mFolderMap.put(content.getId(), container);
            }
        }
        // Subclass hook that receives the finished flat list before updateContent shows it.
        handleOperatedItems(mAdapterItems);
    }

    /**
     * Counts an action only in edit mode with at least one selection. With mEditFrom "rightmenu"
     * and action "play", the key is "rightmenu_play" and the count is the selection size.
     */
    final void collectVideoOperateAction(String action) {
        int size = mSelectedItems.size();
        if (mIsEditable && size >= 1) {
            PlayHistoryStats.recordAction(this, mEditFrom + "_" + action, size, mPortal);
        }
    }

    // Groups the history records into today, yesterday and earlier containers.
    final List<ContentContainer> createHistoryContainers() {
        List<ContentContainer> containers = new ArrayList<>();
        // Yesterday starts 86,400,000 ms (24 h) before today. The tests below use strict >, so a
        // record stamped exactly at todayStart lands in yesterday, and one exactly at
        // yesterdayStart lands in earlier.
        long todayStart = TimeUtils.getTodayStartTime();
        long yesterdayStart = todayStart - 86400000L;
        if (mHistoryStore == null) {
            mHistoryStore = new HistoryStore();
        }
        List<HistoryRecord> records = mHistoryStore.listHistoryRecord(null, null, null, -1);
        if (records.size() > 0) {
            List<ContentItem> todayItems = new ArrayList<>();
            List<ContentItem> yesterdayItems = new ArrayList<>();
            List<ContentItem> earlierItems = new ArrayList<>();
            for (int i = 0; i < records.size(); i++) {
                HistoryRecord record = records.get(i);
                // Records that are not video records, or whose content is not a ContentItem, are
                // skipped. Each bucket keeps the order of the store's list.
                if (record instanceof VideoHistoryRecord) {
                    VideoHistoryRecord videoRecord = (VideoHistoryRecord) record;
                    if (videoRecord.getContent() instanceof ContentItem) {
                        ContentItem item = (ContentItem) videoRecord.getContent();
                        if (records.get(i).getTime() > todayStart) {
                            todayItems.add(item);
                        } else if (records.get(i).getTime() > yesterdayStart) {
                            yesterdayItems.add(item);
                        } else {
                            earlierItems.add(item);
                        }
                    }
                }
            }
            // Empty buckets create no group, so the result holds zero to three containers in
            // today, yesterday, earlier order. The same string is passed twice to createContainer.
            if (!todayItems.isEmpty()) {
                String name = getString(R.string.adm);
                ContentContainer container = ContainerFactory.createContainer(ContentType.VIDEO, name, name);
                container.setChildren((List) null, todayItems);
                containers.add(container);
            }
            if (!yesterdayItems.isEmpty()) {
                String name = getString(R.string.adn);
                ContentContainer container = ContainerFactory.createContainer(ContentType.VIDEO, name, name);
                container.setChildren((List) null, yesterdayItems);
                containers.add(container);
            }
            if (!earlierItems.isEmpty()) {
                String name = getString(R.string.am3);
                ContentContainer container = ContainerFactory.createContainer(ContentType.VIDEO, name, name);
                container.setChildren((List) null, earlierItems);
                containers.add(container);
            }
        }
        return containers;
    }

    /**
     * The cast requires a VideoContent item. The item is removed from the store, the selection,
     * its mapped group and every sub-container. Groups left with zero items are dropped from
     * mSubContainers.
     */
    final void doDelete(ContentItem item) {
        mHistoryStore.deleteHistoryRecord(new VideoHistoryRecord((VideoContent) item));
        mSelectedItems.remove(item);
        ContentContainer folder = mFolderMap.get(item.getId());
        if (folder != null) {
            folder.removeItem(item);
        }
        for (ContentContainer container : new ArrayList<>(mSubContainers)) {
            if (container != null) {
                container.removeItem(item);
                if (container.getItemCount() == 0) {
                    mSubContainers.remove(container);
                }
            }
        }
    }

    final void handlePlayItem() {
        // The selection is copied first because selectAll(false) below empties mSelectedItems.
        List<ContentItem> items = new ArrayList<>();
        for (ContentItem item : mSelectedItems) {
            items.add(item);
        }
        mStickyCheckView.setVisibility(View.GONE);
        // Clears the checked flags, redraws the rows, clears the selection and leaves edit mode
        // before opening the player.
        checkItems(new ArrayList<>(getAllItems()), false);
        refreshAllItems();
        selectAll(false);
        switchContentView(false);
        if (!items.isEmpty()) {
            // Opens all selected items. The first one passes through the
            // handleContentItemBeforeJumpVideoPage hook.
            ContentOpenHelper.openContent(this, items, handleContentItemBeforeJumpVideoPage(items.get(0)), "play_history");
        }
    }

    private void initView() {
        getTitleView().setText(mTitleResId);

        mControlView = (LinearLayout) findViewById(R.id.fi);
        mBtnPlay = (LinearLayout) findViewById(R.id.ff);
        mBtnSend = (LinearLayout) findViewById(R.id.fg);
        mBtnDelete = (LinearLayout) findViewById(R.id.fe);
        // Play and send start invisible, so only delete is shown in the control bar.
        mBtnPlay.setVisibility(View.INVISIBLE);
        mBtnSend.setVisibility(View.INVISIBLE);

        mBtnPlay.setOnClickListener(mOnClickListener);
        mBtnSend.setOnClickListener(mOnClickListener);
        mBtnDelete.setOnClickListener(mOnClickListener);

        mStickyLayout = findViewById(R.id.atj);
        mStickyView = (TextView) findViewById(R.id.lw);
        mStickyOperateView = findViewById(R.id.agz);
        mStickyCheckView = (ImageView) findViewById(R.id.xs);
        mStickyLineView = findViewById(R.id.fn);
        mStickyCheckView.setImageResource(R.drawable.mv);

        // isUseWhiteTheme returns true in this class, so the color resource applies unless a
        // subclass overrides it.
        ClickUtils.applyResource(mStickyLayout, isUseWhiteTheme() ? R.color.ju : R.drawable.pp);
        findViewById(R.id.lv).setVisibility(View.GONE);

        mStickyLayout.setOnClickListener(mOnClickListener);
        mStickyOperateView.setOnClickListener(mOnClickListener);

        mRecyclerView = (PinnedRecycleView) findViewById(R.id.b21);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new VideoHistoryAdapter();

        mAdapter.setOpListener(mOperateListener);
        mAdapter.setOnMoreMenuClickListener(mOnMoreMenuClickListener);
        mRecyclerView.setPinnedListener(mPinnedListener);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Returns true only if every item is checked, so an empty group counts as checked. A null
     * group returns false.
     */
    final boolean isChecked(ContentContainer container) {
        boolean checked = false;
        if (container == null) {
            return false;
        }
        for (ContentItem item : container.getItems()) {
            if (!SelectionUtils.isChecked(item)) {
                return checked;
            }
        }
        checked = true;
        return checked;
    }

    final void loadData(long delay) {
        TaskExecutor.executeDelayed(new RefreshContainersTask(this), delay, 0L);
    }

    // Shows the name and count of the container that owns the first visible row.
    final void loadStickyName(boolean onlyIfChanged) {
        // The bounds check skips drawing when the layout manager reports no position (-1) or a
        // position past the current list.
        int findFirstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
        if (!mAdapterItems.isEmpty() && findFirstVisibleItemPosition >= 0
                && findFirstVisibleItemPosition <= mAdapterItems.size() - 1) {
            JsonContent content = mAdapterItems.get(findFirstVisibleItemPosition);
            ContentContainer container = null;
            if (content instanceof ContentContainer) {
                container = (ContentContainer) content;
            } else if (content instanceof ContentItem) {
                container = mFolderMap.get(content.getId());
            }
            // With onlyIfChanged, the header is redrawn only when the first visible row belongs to
            // a different group. Passing false forces a redraw, for example after the edit mode
            // changes.
            if (container != null && (!onlyIfChanged || mStickyContainer != container)) {
                mStickyContainer = container;
                // For a group named "Today" with 3 items the text is "Today (3)". Both spans cover
                // only the last four characters, " (3)", giving the count its own color and a 14
                // dip size.
                String countText = " (" + container.getAllItemCount() + ")";
                SpannableString text = new SpannableString(container.getName() + countText);
                text.setSpan(new ForegroundColorSpan(-7829368), text.length() - countText.length(), text.length(), 33);
                text.setSpan(new AbsoluteSizeSpan(14, true), text.length() - countText.length(), text.length(), 33);
                mStickyView.setText(text);
                // The header check icon reflects whether every item in that group is checked.
                mStickyCheckView.setImageResource(isChecked(container) ? R.drawable.mx : R.drawable.mv);
            }
        }
    }

    private void showEmptyView() {
        View stub = findViewById(R.id.a9e);
        // Inflation happens only while the id still resolves to the ViewStub, so repeated calls do
        // not inflate it again.
        if (stub instanceof ViewStub) {
            ((ViewStub) stub).inflate().setVisibility(View.VISIBLE);
        }
        ImageView emptyImage = (ImageView) findViewById(R.id.a0p);
        TextView emptyText = (TextView) findViewById(R.id.amr);
        ClickUtils.applyResource(emptyImage, R.drawable.ahh);
        emptyText.setText(DeviceUtils.isEnabled(this) ? R.string.ane : R.string.h_);
    }

    /**
     * Only the "portal" extra is set here, so onCreate falls back to its default title.
     */
    public static void startPlayHistory(Context context, String portal) {
        Intent intent = new Intent(context, VideoHistoryActivity.class);
        intent.putExtra("portal", portal);
        context.startActivity(intent);
    }

    final void updateContent(boolean editable) {
        boolean mIsExpanded = this.mIsExpanded;
        int lineVisibility = View.VISIBLE;
        int showSticky;
        // The pinned header is shown only when groups are expanded and the list is not empty. The
        // divider line below is hidden whenever groups are expanded.
        if (mIsExpanded && !mAdapterItems.isEmpty()) {
            showSticky = 1;
        } else {
            showSticky = 0;
        }
        mStickyLayout.setVisibility(showSticky != 0 ? View.VISIBLE : View.GONE);
        mRecyclerView.setStickyView(showSticky != 0 ? mStickyLayout : null);
        mStickyLineView.setVisibility(this.mIsExpanded ? View.GONE : lineVisibility);
        mAdapter.setIsExpanded(this.mIsExpanded);
        mAdapter.setItems(mAdapterItems);
        if (mAdapterItems.isEmpty()) {
            // An empty list shows the empty view and forces edit mode off. Otherwise the requested
            // edit mode is applied.
            switchEmptyView();
        } else {
            switchContentView(editable);
        }
    }

    final void updateExpandStats(ContentContainer container) {
        TaskExecutor.execute(new ToggleExpandTask(this, container));
    }

    private void updateRightButton() {
        // There are three icons: one outside edit mode, and in edit mode one each for all selected
        // and not all selected.
        int resId = !mIsEditable ? R.drawable.ak7 : mIsAllSelected ? R.drawable.mg : R.drawable.mi;
        ClickUtils.applyResource(getRightButton(), resId);
    }

    /**
     * Only item entries get a flag, and group entries are skipped. mSelectedItems is not touched,
     * so callers pair this with selectAll.
     */
    protected void checkItems(List<JsonContent> items, boolean checked) {
        for (JsonContent content : items) {
            if (content instanceof ContentItem) {
                SelectionUtils.setChecked(content, checked);
            }
        }
    }

    /**
     * Nothing is deleted here. Deletion waits for the OK button of the confirmation dialog, tagged
     * "deleteItem".
     */
    protected void deleteSelectItems() {
        DialogBuilder builder = ConfirmDialogFactory.confirmDialog();
        builder.setMessage(getString(R.string.vf));
        DialogBuilder confirmBuilder = (ConfirmDialogFragment.Builder) builder;
        confirmBuilder.setOnOkListener(new DeleteSelectedConfirmListener(this));
        ((ConfirmDialogFragment.Builder) confirmBuilder).show(this, "deleteItem");
    }

    protected void doDeleteItem(ContentItem item) {
        TaskExecutor.execute(new DeleteItemTask(this, item));
    }

    protected void doDeleteSelectItems() {
        TaskExecutor.execute(new DeleteSelectedTask(this));
    }

    public void enableBottomBtn(boolean enabled) {
        mBtnPlay.setEnabled(enabled);
        mBtnSend.setEnabled(enabled);
        mBtnDelete.setEnabled(enabled);
    }

    /**
     * Items come group by group in mSubContainers order. Groups dropped as empty contribute
     * nothing.
     */
    protected List<ContentItem> getAllItems() {
        List<ContentItem> items = new ArrayList<>();
        for (ContentContainer container : mSubContainers) {
            items.addAll(container.getItems());
        }
        return items;
    }

    /**
     * This total is what updateSelected compares with the selection size. Groups of 2 and 3 give
     * 5, and 5 selected counts as all selected.
     */
    protected int getDataItemCount() {
        List<ContentContainer> mSubContainers = this.mSubContainers;
        int count = 0;
        if (mSubContainers == null) {
            return 0;
        }
        for (ContentContainer container : mSubContainers) {
            count += container.getItemCount();
        }
        return count;
    }

    /**
     * In edit mode, back clears flags and selection, refreshes the title and buttons, and leaves
     * edit mode. Only outside edit mode does it close the screen.
     */
    protected void handleBackKey() {
        if (mIsEditable) {
            checkItems(new ArrayList<>(getAllItems()), false);
            refreshAllItems();
            selectAll(false);
            updateSelected();
            setEditable(false);
            mStickyCheckView.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * The expanded state is set before initView and the first load. That load starts here, which
     * is why onResume skips its first call. The delete listener registered here is unregistered in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.xm);
        Intent intent = getIntent();
        mTitleResId = intent.getIntExtra("title", R.string.a0j);
        mPortal = intent.getStringExtra("portal");
        mVideoItemMenuHelper = new VideoItemMenuHelper();
        mIsExpanded = true;
        initView();
        updateRightButton();
        enableBottomBtn(false);
        loadData(0L);
        ListenerRegistry2.getInstance().register(mDeleteListener);
    }

    @Override
    protected void onDestroy() {
        ListenerRegistry2.getInstance().unregister(mDeleteListener);
        super.onDestroy();
    }

    /**
     * Only the back key is consumed, and other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackKey();
            return true;
        }
        return false;
    }

    @Override
    protected void onLeftButtonClick() {
        handleBackKey();
    }

    /**
     * Any open item menu is dismissed on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        VideoItemMenuHelper mVideoItemMenuHelper = this.mVideoItemMenuHelper;
        if (mVideoItemMenuHelper != null) {
            mVideoItemMenuHelper.dismissMenu();
        }
        // The first load is started in onCreate; later resumes reload after a short delay.
        if (mFirstLoad.compareAndSet(true, false)) {
            return;
        }
        loadData(500L);
    }

    /**
     * In edit mode this toggles select-all. The header icon is chosen from mIsAllSelected before
     * the toggle, and updateSelected then recomputes that field. Outside edit mode it enters edit
     * mode. mEditFrom must be set after setEditable, which overwrites it with "longpress".
     */
    @Override
    protected void onRightButtonClick() {
        if (mIsEditable) {
            mStickyCheckView.setImageResource(mIsAllSelected ? R.drawable.mv : R.drawable.mx);
            checkItems(new ArrayList<>(getAllItems()), !mIsAllSelected);
            refreshAllItems();
            selectAll(!mIsAllSelected);
            updateSelected();
        } else {
            setEditable(true);
            mStickyCheckView.setVisibility(View.VISIBLE);
            mEditFrom = "rightmenu";
        }
    }

    /**
     * Each row is redrawn through adapter.updateItem, which sends a payload so holders update in
     * place.
     */
    protected void refreshAllItems() {
        for (JsonContent content : mAdapterItems) {
            mAdapter.updateItem(content);
        }
    }

    protected void selectAll(boolean selected) {
        if (selected) {
            // Adding to a set ignores duplicates, so items already selected stay single.
            mSelectedItems.addAll(getAllItems());
        } else {
            mSelectedItems.clear();
        }
    }

    protected void selectItem(boolean selected, JsonContent content) {
        if (selected) {
            // Selecting requires a ContentItem because of the cast.
            mSelectedItems.add((ContentItem) content);
        } else {
            mSelectedItems.remove(content);
        }
    }

    protected void setEditable(boolean mIsEditable) {
        this.mIsEditable = mIsEditable;
        // The recycler view fills its parent (-1 is MATCH_PARENT). In edit mode it gets a bottom
        // margin from the dimension resource, leaving room for the control bar.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.setMargins(0, 0, 0, (int) (this.mIsEditable ? getResources().getDimension(R.dimen.l_) : 0.0F));
        mRecyclerView.setLayoutParams(params);
        if (this.mIsEditable) {
            mControlView.setVisibility(View.VISIBLE);
            mTitleView.setText(getString(R.string.vh));
            ClickUtils.applyResource(getLeftButton(), R.drawable.pd);
            updateSelected();
        } else {
            mControlView.setVisibility(View.GONE);
            mTitleView.setText(mTitleResId);
            ClickUtils.applyResource(getLeftButton(), R.drawable.pj);
            updateRightButton();
        }
        // The new flag reaches holders only on rebind, hence the full notifyDataSetChanged.
        mAdapter.setIsEditable(mIsEditable);
        mAdapter.notifyDataSetChanged();
        loadStickyName(false);
        // mEditFrom resets to "longpress" on entry and to empty on exit. onRightButtonClick
        // replaces it afterwards.
        mEditFrom = mIsEditable ? "longpress" : "";
    }

    protected void switchContentView(boolean editable) {
        getRightButton().setVisibility(View.VISIBLE);
        setEditable(editable);
        // The show-result statistic is recorded at most once per activity instance, whether
        // content or the empty view is shown first.
        if (!mIsStatsShow) {
            PlayHistoryStats.recordShowResult(this, getDataItemCount(), mPortal);
        }
        mIsStatsShow = true;
    }

    protected void switchEmptyView() {
        showEmptyView();
        setEditable(false);
        getRightButton().setVisibility(View.GONE);
        if (!mIsStatsShow) {
            PlayHistoryStats.recordShowResult(this, getDataItemCount(), mPortal);
        }
        mIsStatsShow = true;
    }

    protected void updateSelected() {
        // Does nothing outside edit mode.
        if (!mIsEditable) {
            return;
        }
        int size = mSelectedItems.size();
        mIsAllSelected = size == getDataItemCount();
        // Zero selected shows the plain edit title. For 3 selected, "3" is formatted into the
        // count string.
        mTitleView.setText(size == 0 ? getString(R.string.vh) : getString(R.string.vj, Integer.toString(size)));
        enableBottomBtn(size > 0);
        updateRightButton();
    }

    @Override
    public String getFeatureId() {
        return "Video";
    }

    /**
     * Hook that returns the item unchanged here. A subclass can swap the item used to start
     * playback.
     */
    protected ContentItem handleContentItemBeforeJumpVideoPage(ContentItem item) {
        return item;
    }

    protected void handleOperatedItems(List<JsonContent> items) {}

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }
}
