package com.lenovo.anyshare.help.feedback.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lenovo.anyshare.main.media.feedback.LocalAdapter;
import com.talnero.base.activity.BaseTitleActivity;
import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;
import com.talnero.content.base.JsonContent;
import com.talnero.core.lang.AppContext;

import funu.ContentListener;
import funu.ContentOpener;
import funu.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import video.watchit.R;

/**
 * Picks pictures of the device for a feedback: the albums' pictures grouped by day
 * (LoadAlbumsTask), a day's header checks all its pictures or, tapped, folds the list to the day
 * headers and back (ToggleExpandTask). The picked pictures go back as a list of content items kept
 * in AppContext under the result's "store_key".
 */
public class FeedbackImageActivity extends BaseTitleActivity {
    private static final int SPAN_COUNT = 4;
    final PhotoAlbumSource mContentSource = new PhotoAlbumSource(AppContext.getContext());
    final List<JsonContent> mAdapterItems = new ArrayList<>();
    final List<ContentContainer> mDateContainers = new ArrayList<>();
    /** The day container of each picture, by the picture's id. */
    final Map<String, ContentContainer> mDateMap = new HashMap<>();
    final List<ContentItem> mSelected = new ArrayList<>();
    volatile boolean mIsExpanded = true;
    boolean mIsEditable = true;
    GridLayoutManager mLayoutManager;
    private LocalAdapter mAdapter;
    private Button mOkButton;
    private String mPortal;

    public static Intent getStartIntent(Context context, String portal) {
        Intent intent = new Intent(context, FeedbackImageActivity.class);
        intent.putExtra("portal", portal);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_image_pick);
        setTitleText(R.string.feedback_pick_image);
        mPortal = getIntent().getStringExtra("portal");
        mAdapter = new LocalAdapter();
        mAdapter.setOpListener(new PickListener());
        mLayoutManager = new GridLayoutManager(this, SPAN_COUNT);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getItemViewType(position) == 257 ? SPAN_COUNT : 1;
            }
        });
        RecyclerView list = findViewById(R.id.feedback_image_list);
        list.setLayoutManager(mLayoutManager);
        list.setAdapter(mAdapter);
        mOkButton = findViewById(R.id.feedback_image_ok);
        mOkButton.setOnClickListener(v -> finishWithSelection());
        updateTitle(mIsExpanded);
        TaskExecutor.execute(new LoadAlbumsTask(this));
    }

    /** The list's rows: each day's header, followed by its pictures when expanded. */
    final void buildAdapterItems(boolean expanded) {
        List<JsonContent> items = new ArrayList<>();
        for (ContentContainer day : mDateContainers) {
            items.add(day);
            if (expanded) {
                items.addAll(day.getItems());
            }
        }
        synchronized (mAdapterItems) {
            mAdapterItems.clear();
            mAdapterItems.addAll(items);
        }
        mIsExpanded = expanded;
    }

    final void updateContent(boolean editable) {
        mAdapter.setIsEditable(editable);
        mAdapter.setIsExpanded(mIsExpanded);
        synchronized (mAdapterItems) {
            mAdapter.setItems(new ArrayList<>(mAdapterItems));
        }
    }

    /** The title bar's button folds or unfolds every day. */
    final void updateTitle(boolean expanded) {
        getRightButton().setVisibility(View.VISIBLE);
        getRightButton().setText(expanded ? R.string.feedback_image_collapse : R.string.feedback_image_expand);
    }

    private void updateSelection(ContentItem item, boolean checked) {
        mSelected.remove(item);
        if (checked) {
            mSelected.add(item);
        }
        mOkButton.setEnabled(!mSelected.isEmpty());
    }

    private void finishWithSelection() {
        if (!mSelected.isEmpty()) {
            setResult(RESULT_OK, new Intent().putExtra("store_key", AppContext.putObject(new ArrayList<>(mSelected))));
        }
        finish();
    }

    @Override
    public String getFeatureId() {
        return "Help";
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    @Override
    protected void onRightButtonClick() {
        TaskExecutor.execute(new ToggleExpandTask(this, null));
    }

    /** What the list's rows report: a picture or a whole day checked, a day tapped, a picture opened. */
    private class PickListener implements ContentListener {
        @Override
        public void onDismiss() {
            mIsEditable = true;
            updateContent(true);
        }

        @Override
        public void onItemClick(View view, boolean checked, ContentContainer day) {
            for (ContentItem item : day.getItems()) {
                updateSelection(item, checked);
                mAdapter.updateItem(item);
            }
        }

        @Override
        public void onItemLongClick(View view, boolean checked, JsonContent content) {
            if (view == null) {
                return;
            }
            updateSelection((ContentItem) content, checked);
            ContentContainer day = mDateMap.get(content.getId());
            if (day != null) {
                mAdapter.updateItem(day);
            }
        }

        @Override
        public void onItemSelected(JsonContent content) {
            TaskExecutor.execute(new ToggleExpandTask(FeedbackImageActivity.this, (ContentContainer) content));
        }

        @Override
        public void onItemUpdated(JsonContent content, ContentContainer container) {
            ContentOpener.open(FeedbackImageActivity.this, container, (ContentItem) content, false, mPortal);
        }
    }
}
