/*
 * Star-rating dialog that shows a rating bar, an optional grid of selectable issue tags and a
 * suggestion link, with data and feedback work delegated to a RatePresenterImpl. onCreate reads
 * the app id, onCreateView binds the views, wires the OK, cancel and rating listeners, and starts
 * a LoadDataTask. The show/hide helpers require those views to be bound first. Confirmation
 * notifies the GradeListener and then queues a SubmitFeedbackTask. The selected issue keys are
 * exposed as a comma string or a list for stats, and the first selected value becomes the feedback
 * text.
 */
package com.talnero.rateui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.talnero.core.ConfigHelper;
import com.talnero.core.lang.AppContext;
import com.talnero.core.utils.AppInfo;
import com.talnero.rateui.ui.RateTipsView;
import com.talnero.rateui.widget.EmotionRatingBar;
import com.talnero.sdkrate.RateTracker;
import com.talnero.stats.CommonStats;
import com.talnero.widget.dialog.base.BaseActionDialogFragment;

import funu.KeyValueItem;
import funu.RateIssueHelper;
import funu.RatePresenter;
import funu.RateDialogView;
import funu.RatePresenterImpl;
import funu.TaskHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import video.watchit.R;

public class GradeCustomDialogFragment extends BaseActionDialogFragment implements RateDialogView {
    /**
     * The tag type chooses the title and the issue list; "other" is the default used by the no-arg
     * constructor.
     */
    String mType = "other";
    private String mAppId;
    /**
     * Read by getGradeNum, jumpSuggest and submitIssues; values below 4 count as a low grade.
     */
    int mStarNum;
    boolean mHasGivenFiveStars;
    private GradeCustomDialogFragment.GradeListener mListener;
    private GridView mGVIssue;
    TextView mTitle;
    TextView mOk;
    TextView mMessage;
    EmotionRatingBar mRatingBar;
    /**
     * Filled lazily in showGridView; it starts empty, so the first grid display fetches it.
     */
    List<KeyValueItem> mIssueList;
    private IssueAdapter mIssueAdapter;
    RateTipsView mRVReceiveUser;
    private TextView mTvSuggest;
    RatePresenter mRatePresenter;
    /**
     * The helper listeners get this fragment at field initialisation, before the constructor body
     * runs.
     */
    private EmotionRatingBar.OnRatingBarChangeListener mRatingBarChangeListener = new RatingBarChangeListener(this);

    private String getTitle() {
        int title_id;
        // mIsStarMode is declared further down but is assigned in the constructor, so it is set
        // before any title lookup. With star mode on, "send" and "receive" get a7g. "other", or
        // any type when star mode is off, gets qg.
        if (this.mIsStarMode && ("send".equals(this.mType) || "receive".equals(this.mType))) {
            title_id = R.string.a7g;
        } else {
            title_id = R.string.qg;
        }

        return this.mContext.getResources().getString(title_id);
    }

    View.OnClickListener mOKClickListener = new OkClickListener(this);

    private View.OnClickListener mCancelClickListener = new CancelClickListener(this);

    boolean mIsStarMode;

    public GradeCustomDialogFragment() {
        this("other");
    }

    public GradeCustomDialogFragment(String type) {
        this.mType = type;
        this.mIssueList = new ArrayList<>();
        // The config key "rate_star" defaults to true when absent.
        this.mIsStarMode = ConfigHelper.getBooleanConfig(AppContext.getContext(), "rate_star", true);
        this.mRatePresenter = new RatePresenterImpl(this);
    }

    public void setOnGradeListener(GradeCustomDialogFragment.GradeListener listener) {
        this.mListener = listener;
    }

    /**
     * A null tracker is ignored, leaving any tracker set earlier in place.
     */
    public void setOnRateListener(RateTracker tracker) {
        if (tracker == null) {
            return;
        }
        this.mRatePresenter.setRateTracker(tracker);
    }

    public void onCancel(int grade) {
        if (this.mListener != null) {
            this.mListener.onCancelled(grade);
        }
    }

    /**
     * The listener is told first; feedback is submitted even when no listener is set.
     */
    public void onOk(boolean isGiveFiveStars, int gradeNum) {
        if (this.mListener != null) {
            this.mListener.onConfirmed(isGiveFiveStars, gradeNum);
        }

        this.submitFeedback();
    }

    public int getGradeNum() {
        return this.mStarNum;
    }

    public String getType() {
        return this.mType;
    }

    final String getFunUTitle() {
        String toastText = this.getResources().getString(R.string.a1p, AppInfo.getAppName(AppContext.getContext()));
        return toastText;
    }

    /**
     * Returns the value of the first selected issue only. It falls back to string qu when no issue
     * is selected or the grid adapter was never created.
     */
    final String getFeedbackContent() {
        if (this.mIssueAdapter != null) {
            Iterator iterator = this.mIssueAdapter.getItems().iterator();

            while (iterator.hasNext()) {
                KeyValueItem item = (KeyValueItem) iterator.next();
                if (item.isSelected()) {
                    return item.getValue();
                }
            }
        }

        return this.getString(R.string.qu);
    }

    /**
     * mTvSuggest and mGVIssue exist only after onCreateView, so the show/hide helpers must not run
     * earlier.
     */
    final void hideSuggestView() {
        if (this.mTvSuggest.isShown()) {
            this.mTvSuggest.setVisibility(View.GONE);
        }

    }

    final void showSuggestView() {
        // Config "rate_feedback_show", which defaults to true, can keep the suggestion link
        // hidden.
        if (!ConfigHelper.getBooleanConfig(this.mContext, "rate_feedback_show", true)) {
            return;
        }

        if (!this.mTvSuggest.isShown()) {
            this.mTvSuggest.setVisibility(View.VISIBLE);
        }

    }

    final void hideGridView() {
        if (this.mGVIssue.isShown()) {
            this.mGVIssue.setVisibility(View.GONE);
        }

    }

    /**
     * The adapter is created once and reused, so selections survive hiding and re-showing the
     * grid. If RateIssueHelper returns null or an empty list, the grid stays hidden.
     */
    final void showGridView() {
        if (!this.mGVIssue.isShown()) {
            if (this.mIssueList == null || this.mIssueList.isEmpty()) {
                this.mIssueList = RateIssueHelper.getIssueList(this.mRatePresenter, this.mType);
            }

            if (this.mIssueList != null && !this.mIssueList.isEmpty()) {
                if (this.mIssueAdapter == null) {
                    this.mIssueAdapter = new IssueAdapter(this.mContext, this.mIssueList);
                }

                this.mGVIssue.setAdapter(this.mIssueAdapter);
                this.mGVIssue.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns null when the grid was never shown, and "" when nothing is selected. With keys "a"
     * and "c" selected it returns "a,c".
     */
    final String getChooseTags() {
        if (this.mIssueAdapter == null) {
            return null;
        } else {
            StringBuilder result = new StringBuilder();

            for (Iterator iterator = this.mIssueAdapter.getItems().iterator(); iterator.hasNext(); ) {
                KeyValueItem item = (KeyValueItem) iterator.next();
                if (item.isSelected()) {
                    if (result.length() > 0) {
                        result.append(",");
                    }
                    result.append(item.getKey());
                }
            }

            return result.toString();
        }
    }

    public String getChooseListString() {
        ArrayList<String> chooseList = this.getChooseList();
        String[] chooseArray = new String[chooseList.size()];
        chooseList.toArray(chooseArray);
        return CommonStats.arrayToString(chooseArray);
    }

    /**
     * Never null: without an adapter it returns an empty list, which getChooseListString turns
     * into an empty array.
     */
    private ArrayList<String> getChooseList() {
        ArrayList<String> chooseList = new ArrayList();
        if (this.mIssueAdapter == null) {
            return chooseList;
        } else {
            Iterator iterator = this.mIssueAdapter.getItems().iterator();

            while (iterator.hasNext()) {
                KeyValueItem item = (KeyValueItem) iterator.next();
                if (item.isSelected()) {
                    chooseList.add(item.getKey());
                }
            }

            return chooseList;
        }
    }

    /**
     * The dialog is dismissed before feedback starts. mAppId may be null when no arguments bundle
     * was supplied.
     */
    final void jumpSuggest() {
        this.dismiss();
        this.mRatePresenter.startFeedback(this.mContext, "personal_rate", this.mStarNum, this.getChooseTags(), "help_trans", this.mAppId);
    }

    final void submitIssues() {
        // Grades 0 through 3 call onLowGrade; 4 and 5 do nothing.
        if (this.mStarNum < 4) {
            if (this.mListener != null) {
                this.mListener.onLowGrade();
            }
        }
    }

    private void submitFeedback() {
        TaskHelper.submit(new SubmitFeedbackTask(this));
    }

    private void updateWindowAttributes(View view) {
        try {
            // Posting defers the window update until the view is processed by its message queue;
            // any exception from posting is ignored.
            Runnable ex = new UpdateWindowTask(this, view);
            view.post(ex);
        } catch (Exception e) {
            ;
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rateView = inflater.inflate(R.layout.ja, container, false);
        this.mTitle = (TextView) rateView.findViewById(R.id.awr);
        this.mMessage = (TextView) rateView.findViewById(R.id.aaf);
        this.mRatingBar = (EmotionRatingBar) rateView.findViewById(R.id.alj);
        this.mRatingBar.setOnRatingBarChangeListener(this.mRatingBarChangeListener);
        this.mGVIssue = (GridView) rateView.findViewById(R.id.ya);
        this.mRVReceiveUser = (RateTipsView) rateView.findViewById(R.id.aok);
        this.mRVReceiveUser.loadItems(this.mRatePresenter);
        this.mOk = (TextView) rateView.findViewById(R.id.h1);
        this.mTvSuggest = (TextView) rateView.findViewById(R.id.b00);
        // The suggestion text reuses the OK click listener rather than a separate handler.
        this.mTvSuggest.setOnClickListener(this.mOKClickListener);
        rateView.findViewById(R.id.a36).setOnClickListener(this.mCancelClickListener);
        // OK starts disabled.
        this.mOk.setEnabled(false);
        this.updateWindowAttributes(rateView);
        // Data loading starts only after every view field is bound, so the task can use them.
        TaskHelper.execute(new LoadDataTask(this, "loadData"));
        return rateView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.mAppId = bundle.getString("app_id");
        }

        // Style 1 is DialogFragment.STYLE_NO_TITLE, combined with a translucent theme.
        this.setStyle(1, android.R.style.Theme_Translucent);
    }

    @Override
    public List<String> getTagKeyList() {
        String[] list = new String[]{"other", "receive", "send"};
        // A fixed-size list: callers cannot add or remove keys.
        return Arrays.asList(list);
    }

    public interface DialogControl {
        void show();

        void dismiss();
    }

    /**
     * Receives confirm, cancel and low-grade outcomes. Each call is skipped when no listener is
     * set.
     */
    public interface GradeListener {
        void onConfirmed(boolean isGiveFiveStars, int gradeNum);

        void onCancelled(int grade);

        void onLowGrade();
    }
}
