/*
 * Pages the full emoji list into a grid of 3 rows by 7 columns whose last cell is a delete key, so
 * each page shows 20 emojis. Page views are built on demand, cached in mViewList, and sized from
 * the width and height given to setSize, which must be called before pages are created. Taps on
 * cells and the delete key reach the OnPagerActionListener through notifyEmojiClick and
 * notifyDeleteClick. RepeatDeleteHandler can repeat the delete every 100 ms until message 0 is
 * removed.
 */
package com.torlabex.comment.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import funu.Emoji;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class EmojiViewPagerAdapter extends PagerAdapter {
    private final int TRIGGER_DELETE_DURATION = 500;
    private final int COLUMN_COUNT = 7;
    private final int ROW_COUNT = 3;

    /**
     * Set only by setSize; every page, row and cell size is derived from the width and height.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Holds the number of pages, computed in init.
     */
    private int mEmojiNumInSinglePage;
    /**
     * Cached page views; the view for page i is expected at index i.
     */
    private List<ViewGroup> mViewList;
    private OnPagerActionListener mListener;
    private int mPagePadding;
    private List<String> mEmojiList;

    private Context mContext;

    public interface OnPagerActionListener {
        void onDeleteClick();
        void onEmojiClick(String emoji);
    }

    public EmojiViewPagerAdapter(Context context) {
        mContext = context;
        init();
    }

    /**
     * The delete key takes one column's width; for example, a 700-pixel width with zero padding
     * gives 100 pixels.
     */
    private ImageView getDeleteView() {
        ImageView iv = new ImageView(mContext);
        iv.setLayoutParams(new LinearLayout.LayoutParams((mWidth - mPagePadding * 2) / COLUMN_COUNT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.CENTER);
        iv.setImageResource(R.drawable.a0q);
        iv.setOnClickListener(new DeleteClickListener(this));
        iv.setOnTouchListener(new DeleteTouchListener(this));
        return iv;
    }

    /**
     * Keeps only a weak reference, so pending messages do not keep the adapter alive; once the
     * adapter is gone, handleMessage returns without re-posting, which ends the repeat.
     */
    public static class RepeatDeleteHandler extends Handler {
        private WeakReference<EmojiViewPagerAdapter> adapterRef;

        RepeatDeleteHandler(EmojiViewPagerAdapter adapter) {
            super();
            adapterRef = new WeakReference<>(adapter);
        }

        private EmojiViewPagerAdapter getAdapter() {
            if (adapterRef == null) {
                return null;
            }
            return adapterRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            EmojiViewPagerAdapter adapter = getAdapter();
            if (adapter == null){
                return;
            }

            adapter.notifyDeleteClick();
            sendEmptyMessageDelayed(0, 100L);
        }

        /**
         * Gives outside code a path to Handler's own dispatch, which the override below does not
         * call directly.
         */
        final void dispatchMessageSuper(Message msg) {
            super.dispatchMessage(msg);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // Every message is routed through MessageDispatcher instead of the base dispatch.
            MessageDispatcher.dispatchMessage(this, msg);
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs the
     * adapter, so that thread must have one.
     */
    RepeatDeleteHandler mHandler = new RepeatDeleteHandler(this);

    /**
     * Both notify methods do nothing when no listener is set.
     */
    final void notifyDeleteClick() {
        if (mListener == null){
            return;
        }
        mListener.onDeleteClick();
    }

    final void notifyEmojiClick(String text) {
        if (mListener == null){
            return;
        }
        mListener.onEmojiClick(text);
    }

    /**
     * Indexes the full list with 20 emojis per page and 7 per row; for page 1, row 2, column 5 the
     * index is 20 + 14 + 5 = 39. Cells past the end of the list get no text.
     */
    private TextView getEmojiView(int page, int row, int col) {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mContext.getResources().getDimension(R.dimen.k5));
        tv.setTextColor(mContext.getResources().getColor(android.R.color.black));
        tv.setLayoutParams(new LinearLayout.LayoutParams((mWidth - mPagePadding * 2) / COLUMN_COUNT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // 每页最后一格是删除键，所以每页只有 COLUMN_COUNT * ROW_COUNT - 1 个表情
        int pos = page * (COLUMN_COUNT * ROW_COUNT - 1) + row * COLUMN_COUNT + col;
        if (pos < mEmojiList.size()) {
            tv.setText(mEmojiList.get(pos));
        }
        tv.setOnClickListener(new EmojiItemClickListener(this, tv));
        return tv;
    }

    /**
     * Each row takes a third of the height less the top and bottom padding.
     */
    private LinearLayout getRowLayout() {
        LinearLayout ll = new LinearLayout(mContext);
        ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (mHeight - mPagePadding * 2) / ROW_COUNT));
        ll.setOrientation(LinearLayout.HORIZONTAL);
        return ll;
    }

    /**
     * Builds one page of three rows of seven cells; the final cell of the last row is the delete
     * key, and the loop breaks after adding it, so that row also ends at seven children.
     */
    private LinearLayout createItemView(int position) {
        LinearLayout ll = new LinearLayout(mContext);
        ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight));
        ll.setPadding(mPagePadding, mPagePadding, mPagePadding, mPagePadding);
        ll.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < ROW_COUNT; i++) {
            LinearLayout row = getRowLayout();
            for (int j = 0; j < COLUMN_COUNT; j++) {
                if ((i == ROW_COUNT - 1) && (j == COLUMN_COUNT - 1)) {
                    ImageView iv = getDeleteView();
                    row.addView(iv);
                    break;
                }
                TextView tv = getEmojiView(position, i, j);
                row.addView(tv);
            }
            ll.addView(row);
        }
        return ll;
    }

    /**
     * The page count rounds up: 45 emojis give 45 / 20 = 2 full pages, plus 1 for the remaining 5,
     * so 3 pages. Padding is fixed at 0.
     */
    private void init() {
        mViewList = new ArrayList<>();
        mEmojiList = Emoji.getAllEmojiList();
        mPagePadding = 0;
        mEmojiNumInSinglePage = mEmojiList.size() / (ROW_COUNT * COLUMN_COUNT - 1) +
                ((mEmojiList.size() % (COLUMN_COUNT * ROW_COUNT - 1) > 0) ? 1 : 0);
    }

    public void setClickListener(OnPagerActionListener l) {
        mListener = l;
    }

    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public int getCount() {
        return mEmojiNumInSinglePage;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the key and the view are the same
        // object.
        return view == object;
    }

    /**
     * Returns the cached view at position; when the list has no entry there, get throws, and a new
     * page is built and appended to the end of the list.
     */
    private View getView(int position) {
        View v;
        try {
            v = mViewList.get(position);
        } catch (Exception e) {
            v = createItemView(position);
            mViewList.add((ViewGroup) v);
        }
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View v = getView(position);
        container.removeView(v);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = getView(position);
        container.addView(v);
        return v;
    }

    /**
     * Reapplies the current setSize values to every cached page, row and cell, so pages built
     * under an earlier size take the new one; it expects each row to hold seven children, as
     * createItemView builds them.
     */
    public void forceChangeLayoutSize() {
        final int rowHeight = (mHeight - mPagePadding * 2) / ROW_COUNT;
        final int pageWidth = mWidth - mPagePadding * 2;
        final int columnWidth = (mWidth - mPagePadding * 2) / COLUMN_COUNT;
        for (ViewGroup vg : mViewList) {
            ViewGroup.LayoutParams vgParams = vg.getLayoutParams();
            vgParams.height = mHeight;
            vgParams.width = mWidth;
            vg.setLayoutParams(vgParams);

            for (int row = 0; row < ROW_COUNT; row++) {
                ViewGroup vgRow = (ViewGroup) vg.getChildAt(row);
                LinearLayout.LayoutParams rowParams = (LinearLayout.LayoutParams) vgRow.getLayoutParams();
                rowParams.height = rowHeight;
                rowParams.width = pageWidth;
                vgRow.setLayoutParams(rowParams);

                for (int col = 0; col < COLUMN_COUNT; col++) {
                    View v = vgRow.getChildAt(col);
                    LinearLayout.LayoutParams colParams = (LinearLayout.LayoutParams) v.getLayoutParams();
                    colParams.width = columnWidth;
                    colParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    v.setLayoutParams(colParams);
                }
            }
        }
    }

    /**
     * Any exception from the base finishUpdate is swallowed.
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (Exception ignore) {
        }
    }
}
