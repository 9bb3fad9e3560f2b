/*
 * Screen listing the help items of one category, chosen by the help_category_id intent extra.
 * onCreate resolves the category, fills a HelpListAdapter with its items, and wires item clicks
 * and the feedback button to listener objects built with this activity. startFeedback opens
 * feedback, tagging it with the current category id when one is known and null otherwise.
 */
package com.lenovo.anyshare.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talnero.base.activity.BaseTitleActivity;
import com.talnero.core.lang.AppContext;

import funu.HelpCategory;
import funu.HelpItem;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

public class HelpListActivity extends BaseTitleActivity {

    private ListView mListView;
    private HelpListAdapter mHelpAdapter = null;
    List<HelpItem> mHelpDatas = null;
    private String mCategoryId;
    private List<HelpCategory> mCategoryList;
    private HelpCategory mCurHelpCategory;
    private final int LOGIN_FOR_FEEDBACK_REQUEST_CODE = 2088;

    final void startFeedback() {
        HelpCategory category = mCurHelpCategory;
        FeedbackLauncher.launch(this, "help_question_list", null, category == null ? null : category.id);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.k1);
        mCategoryId = getIntent().getStringExtra("help_category_id");
        mCategoryList = HelpDataLoader.getCategories(this);
        // The category is first looked up in AppContext under its id; the loaded category list is
        // scanned only when that lookup yields null.
        mCurHelpCategory = (HelpCategory) AppContext.get(mCategoryId);
        if(mCurHelpCategory != null) {
            mHelpDatas = mCurHelpCategory.getHelpItems();
            setTitleText(mCurHelpCategory.title);
        } else {
            // Ids match ignoring case and the loop does not stop at the first hit, so with
            // duplicate ids the last matching category supplies the items, title and
            // mCurHelpCategory.
            for(HelpCategory info : mCategoryList) {
                if(info.id.equalsIgnoreCase(mCategoryId)) {
                    mHelpDatas = info.getHelpItems();
                    setTitleText(info.title);
                    mCurHelpCategory = info;
                }
            }
            // An unknown or absent id leaves the title unset and gives the adapter an empty list
            // instead of null.
            if(mHelpDatas == null) {
                mHelpDatas = new ArrayList<HelpItem>();
            }
        }
        mListView = (ListView)findViewById(R.id.zb);
        mHelpAdapter = new HelpListAdapter(this, mHelpDatas);
        mListView.setAdapter(mHelpAdapter);
        mListView.setOnItemClickListener(new HelpListItemClickListener(this));
        findViewById(R.id.adn).setVisibility(View.VISIBLE);
        findViewById(R.id.adn).setOnClickListener(new HelpListFeedbackClickListener(this));
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onLeftButtonClick() {
        finish();
    }

    protected void onRightButtonClick() {
    }

    @Override
    public boolean isUseWhiteTheme() {
        return true;
    }

    public String getFeatureId() {
        return "Help";
    }
}
