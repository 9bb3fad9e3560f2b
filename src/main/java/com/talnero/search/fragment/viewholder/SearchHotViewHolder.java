/*
 * Hot-word row built on the history row. It hides the search icon and delete button and shows a
 * rank that is the item's child position plus one. Ranks 1 to 3 get their own colors and all
 * others a shared normal color. The title gets an end icon chosen by the item's rec type.
 */
package com.talnero.search.fragment.viewholder;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.talnero.search.bean.MiddlePage;

import funu.SearchRecTypes;

import video.watchit.R;

public class SearchHotViewHolder extends SearchHistoryViewHolder {
    private static final int INDEX_COLOR = R.color.go;
    private static final int INDEX_FIRST_COLOR = R.color.ep;
    private static final int INDEX_SECOND_COLOR = R.color.f9;
    private static final int INDEX_THIRD_COLOR = R.color.fe;

    /**
     * Static, so the first constructor call fills them for every later instance; -1 marks them
     * unset.
     */
    private static int INDEX_TEXT_COLOR_NORMAL = -1;
    private static int INDEX_TEXT_COLOR_SPECIAL = -1;

    private TextView mIndexView;

    public SearchHotViewHolder(ViewGroup parent) {
        super(parent);
        // icon invisible
        mSearchIcon.setVisibility(View.GONE);
        // The index TextView sits in a ViewStub and is inflated once per holder, in the
        // constructor.
        mIndexView = (TextView) ((ViewStub) getView(R.id.apd)).inflate();
        Resources resources = getContext().getResources();
        if (INDEX_TEXT_COLOR_SPECIAL == -1
                || INDEX_TEXT_COLOR_NORMAL == -1) {
            INDEX_TEXT_COLOR_SPECIAL = R.color.hf;
            INDEX_TEXT_COLOR_NORMAL = R.color.eg;
        }
    }

    @Override
    protected int getDeleteBtnVisible() {
        return View.GONE;
    }

    @Override
    public void onBindViewHolder(MiddlePage.BaseMiddlePageBean baseMiddlePageBean) {
        super.onBindViewHolder(baseMiddlePageBean);
        setIndexValue(baseMiddlePageBean);
    }

    private void setIndexValue(MiddlePage.BaseMiddlePageBean itemBean) {
        // The bean must be a SearchHotItemBean, or the cast throws.
        MiddlePage.SearchHotItemBean item = (MiddlePage.SearchHotItemBean) itemBean;
        // Child positions start at zero, so position 0 shows rank 1 in the first color and
        // position 4 shows rank 5 in the normal color.
        int indexValue = item.getChildInfo().getPosition() + 1;

        int color = INDEX_TEXT_COLOR_NORMAL;
        switch (indexValue) {
            case 1:
                color = INDEX_FIRST_COLOR;
                break;
            case 2:
                color = INDEX_SECOND_COLOR;
                break;
            case 3:
                color = INDEX_THIRD_COLOR;
                break;
        }

        Resources res = mIndexView.getResources();

        mIndexView.setText(String.valueOf(indexValue));
        mIndexView.setTextColor(res.getColor(color));
        mIndexView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        // An unknown rec type leaves the drawable null, which clears any end icon left from an
        // earlier bind of this recycled view.
        Drawable iconDrawable = null;
        if (TextUtils.equals(item.getRecType(), SearchRecTypes.REC_TYPE_HOT)) {
            iconDrawable = res.getDrawable(R.drawable.ago);
        } else if (TextUtils.equals(item.getRecType(), SearchRecTypes.REC_TYPE_NEW)) {
            iconDrawable = res.getDrawable(R.drawable.agp);
        } else if (TextUtils.equals(item.getRecType(), SearchRecTypes.REC_TYPE_RECOMMEND)) {
            iconDrawable = res.getDrawable(R.drawable.agq);
        }
        if (iconDrawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so they are set here to its
            // minimum size.
            iconDrawable.setBounds(0, 0,
                    iconDrawable.getMinimumWidth(),
                    iconDrawable.getMinimumHeight());
        }
        mTitleView.setCompoundDrawables(null, null, iconDrawable, null);
    }


}
