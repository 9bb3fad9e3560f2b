package com.talnero.minivideo.v2.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.fragment.BaseRequestListFragment;
import com.talnero.comment.CommentLayout;
import com.talnero.comment.ui.BaseCommentLayout;
import com.talnero.entity.card.SZCard;
import com.talnero.entity.card.SZContentCard;
import com.talnero.entity.item.SZItem;
import com.talnero.minivideo.v2.adapter.VideoInfoAdapter;
import com.talnero.minivideo.v2.data.CommentUiState;
import com.talnero.minivideo.v2.vm.EventViewModel;
import com.talnero.minivideo.v2.vm.VideoDetailViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The detail page's lower part: the playing video's info row, its comments row, the recommended
 * authors and the related videos, all in one list. It follows the page's current item through the
 * activity's VideoDetailViewModel, and the page's events through its EventViewModel.
 */
public class VideoInfoFragment extends BaseRequestListFragment<SZCard, List<CommentUiState>>
        implements CommentLayout.CommentCallback, BaseCommentLayout.StateChangeListener {
    public static final Companion Companion = new Companion();

    public SZItem item;
    public String mPortal;
    public boolean mCommentLayoutShow;
    public final HashSet<String> mRelateItemSet = new HashSet<>();
    public final HashSet<String> mRecommendAuthorSet = new HashSet<>();
    public int mContentCardIndex;
    public boolean recommendHasMore = true;
    public int recommendPageNum;
    public String recommendLastId;
    private String mReferrer;
    private String mCtags;
    private VideoDetailViewModel mViewModel;
    private EventViewModel mEventVM;
    private CommentLayout mCommentLayout;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static final class Companion {
        public static VideoInfoFragment newInstance(String from, String referrer, String ctags) {
            VideoInfoFragment fragment = new VideoInfoFragment();
            Bundle args = new Bundle();
            args.putString("portal_from", from);
            args.putString("referrer", referrer);
            if (!TextUtils.isEmpty(ctags)) {
                args.putString("ctags", ctags);
            }
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mPortal = args.getString("portal_from");
            mReferrer = args.getString("referrer");
            mCtags = args.getString("ctags");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMViewModel().getCurrentItemLD().observe(getViewLifecycleOwner(), new ItemChangeObserver(this));
        getMViewModel().getCommentDataLD().observe(getViewLifecycleOwner(), new ItemUpdateObserver(this));
        getMViewModel().getRelateData().observe(getViewLifecycleOwner(), this::updateRelateList);
        getEventVM().getReloadCommentLD().observe(getViewLifecycleOwner(), new ReloadCommentObserver(this));
        getEventVM().getUpdateDownloadStatusLD().observe(getViewLifecycleOwner(), new DownloadStatusObserver(this));
        getEventVM().getRecommendAuthorActionLD().observe(getViewLifecycleOwner(), new FollowActionObserver(this));
        RecommendAuthorObserver recommendAuthorObserver = new RecommendAuthorObserver(this);
        getEventVM().getClickRecommendAuthorExpandLD().observe(getViewLifecycleOwner(), recommendAuthorObserver);
        // A loaded page of recommended authors reaches the author row.
        getMViewModel().getAuthorList().observe(getViewLifecycleOwner(), state -> {
            if (state != null && getRecyclerView() != null) {
                getRecyclerView().post(new AuthorListAdapterUpdater(state, recommendAuthorObserver));
            }
        });
        getEventVM().getClickShowCommentLD().observe(getViewLifecycleOwner(), from -> showComment());
    }

    public VideoDetailViewModel getMViewModel() {
        if (mViewModel == null) {
            mViewModel = new VideoInfoDetailViewModelProvider(this).invoke();
        }
        return mViewModel;
    }

    public EventViewModel getEventVM() {
        if (mEventVM == null) {
            mEventVM = new VideoInfoEventViewModelProvider(this).invoke();
        }
        return mEventVM;
    }

    public Handler getMHandler() {
        return mHandler;
    }

    @Override
    protected int getContentViewLayout() {
        return video.watchit.R.layout.video_info_fragment;
    }

    @Override
    public String getPVEPage() {
        return "/Detail";
    }

    @Override
    public void showProgressBar(boolean isShow) {
        super.showProgressBar(isShow);
    }

    @Override
    public void clearAllRequestTask() {
        super.clearAllRequestTask();
    }

    /** Drops the running loads; with showFooterLoading the list's footer shows loading again. */
    public void resetLoadingFlag(boolean showFooterLoading) {
        super.clearAllRequestTask();
        if (showFooterLoading && mAdapter != null) {
            mAdapter.setFooterLoadingState();
        }
    }

    /**
     * The page's first item opens the comments when the page was opened for them (display_comment),
     * once the item's change has reset the list.
     */
    public void checkAutoShowComment() {
        if (getActivity() != null && getActivity().getIntent().getBooleanExtra("display_comment", false)) {
            mHandler.post(this::showComment);
        }
    }

    public void showComment() {
        if (mCommentLayout == null && getView() instanceof ViewGroup) {
            mCommentLayout = new VideoInfoCommentLayoutProvider(this).invoke();
        }
        // A hidden layout leaves its parent (RemoveViewTask), so each show puts it back.
        if (mCommentLayout != null && mCommentLayout.getParent() == null && getView() instanceof ViewGroup) {
            ((ViewGroup) getView()).addView(mCommentLayout);
        }
        if (mCommentLayout != null) {
            if (!mCommentLayoutShow) {
                mCommentLayout.onViewFirstShow();
            }
            mCommentLayout.show();
        }
    }

    public void hideComment(boolean animate) {
        if (mCommentLayout != null) {
            mCommentLayout.hide(animate);
        }
    }

    @Override
    public void updateUIState() {
        hideComment(true);
    }

    @Override
    public void onShow() {
        mCommentLayoutShow = true;
        getEventVM().getCommentShowLD().setValue(true);
    }

    @Override
    public void onHide() {
        mCommentLayoutShow = false;
        getEventVM().getCommentShowLD().setValue(false);
    }

    @Override
    public void navigateToAuthorPage() {
        if (item != null) {
            onAvatarClick(item.getAuthorId());
        }
    }

    @Override
    public void onCommentFollowClick() {
        getEventVM().getClickFollowLD().setValue(true);
    }

    @Override
    public void onPlayerErrorClick(boolean isError) {
    }

    /** Related cards follow the two header rows; each card is listed once per video. */
    private void updateRelateList(List<SZCard> cards) {
        if (mAdapter == null || cards == null) {
            return;
        }
        List<SZCard> added = new ArrayList<>();
        for (SZCard card : cards) {
            if (card != null && mRelateItemSet.add(card.getId())) {
                added.add(card);
            }
        }
        if (!added.isEmpty()) {
            mAdapter.updateDataAndNotify(added, false);
            mContentCardIndex += added.size();
        }
    }

    public void onProgressUpdate(long position, long duration) {
    }

    public void onLoginSuccess() {
        if (item != null) {
            getMViewModel().reloadCommentRelate(true, false);
        }
    }

    public void statsShowAndClickEventForNextPlay(SZContentCard card, String playTrigger) {
    }

    @Override
    public SZItem getSZItem() {
        return item;
    }

    @Override
    public void onAvatarClick(String author) {
        getEventVM().getClickAvatarLD().setValue(author);
    }

    @Override
    protected CommonPageAdapter<SZCard> createAdapter() {
        return new VideoInfoAdapter(getRequestManager(), getImpressionTracker());
    }

    @Override
    public List<CommentUiState> loadLocal() {
        return null;
    }

    @Override
    public List<CommentUiState> loadNet(String param) {
        return getMViewModel().loadFirstData();
    }

    @Override
    protected boolean checkHasMore(List<CommentUiState> data) {
        return false;
    }

    @Override
    protected boolean checkValidResponse(List<CommentUiState> data) {
        return data != null;
    }

    @Override
    protected int getLoadedCount(List<CommentUiState> data) {
        return data == null ? 0 : data.size();
    }

    @Override
    protected String getLastId() {
        return null;
    }

    @Override
    protected void updateAdapterData(CommonPageAdapter<SZCard> adapter, List<CommentUiState> data, boolean isRefresh, boolean isFromNet) {
        mRelateItemSet.clear();
        mContentCardIndex = 0;
        adapter.updateDataAndNotify(new ArrayList<SZCard>(data), true);
        // The related videos that came before the header rows stay below them.
        updateRelateList(getMViewModel().getRelateData().getValue());
        // The long-press guide shows over the like button once its row is laid out (once ever).
        mHandler.postDelayed(new LongPressGuideRunnable2(this), 80);
    }
}
