/*
 * Responds to row actions on the history list on behalf of the activity. It updates check icons
 * and the selection for single items and whole groups, toggles group expansion, opens a tapped
 * item with the items of its group as the play list, and turns on edit mode.
 */
package com.renvelix.main.pc.history;

import android.view.View;

import com.talnero.content.base.ContentContainer;
import com.talnero.content.base.ContentItem;
import com.talnero.content.base.JsonContent;
import com.talnero.core.Logger;
import com.talnero.core.lang.ContentType;
import com.talnero.core.utils.ui.ClickUtils;

import funu.ContainerFactory;
import funu.ContentListener;
import funu.ContentOpenHelper;
import funu.PlayHistoryStats;

import java.util.Collections;
import java.util.List;

import video.watchit.R;

class VideoItemOpListener implements ContentListener {
	final VideoHistoryActivity activity;

	VideoItemOpListener(VideoHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemLongClick(View v, boolean checked, JsonContent item) {
		// The sticky header icon is recomputed from the sticky group's state, so it reflects the
		// item's new check state.
		activity.mStickyCheckView.setImageResource(activity.isChecked(activity.mStickyContainer) ? R.drawable.mx : R.drawable.mv);
		// The row redrawn is the item's group, found in mFolderMap by the item's id, rather than
		// the item row itself.
		activity.mAdapter.updateItem((JsonContent) activity.mFolderMap.get(item.getId()));
		activity.selectItem(checked, item);
		activity.updateSelected();
	}

	@Override
	public void onItemClick(View v, boolean checked, ContentContainer container) {
		// Each item of the group is redrawn and selected or cleared in turn, before the selection
		// summary is updated once.
		for (ContentItem item : container.getItems()) {
			activity.mAdapter.updateItem(item);
			activity.selectItem(checked, item);
		}

		activity.updateSelected();
	}

	@Override
	public void onItemSelected(JsonContent container) {
		// Only containers toggle expansion; other selections are ignored.
		if (container instanceof ContentContainer) {
			activity.updateExpandStats((ContentContainer) container);
		}
	}

	@Override
	public void onItemUpdated(JsonContent item, ContentContainer container) {
		// The fast-click check is keyed on the window's decor view.
		if (ClickUtils.isFastClick(activity.getWindow().getDecorView())) {
			return;
		}

		if (!(item instanceof ContentItem)) {
			Logger.w("UI.VideoLocalActivity", "onItemOpen(): Item is not ContentItem.");
			return;
		}

		if (activity.mIsEditable) {
			// Edit mode goes through handleBackKey before the item is opened.
			activity.handleBackKey();
		}

		// The play list comes from the given container, then from the item's group in mFolderMap,
		// and finally from a new video container that holds only this item.
		if (container == null) {
			container = activity.mFolderMap.get(item.getId());
		}

		if (container == null) {
			container = ContainerFactory.createContainer(ContentType.VIDEO, "", "");
			container.addItems((List<ContentContainer>) null, Collections.singletonList((ContentItem) item));
		}

		// The whole group is passed as the play list, with the starting item first prepared by the
		// activity, and an "item_click_play" action is recorded.
		ContentOpenHelper.openContent(activity, container.getItems(), activity.handleContentItemBeforeJumpVideoPage((ContentItem) item), "history");
		PlayHistoryStats.recordAction(activity, "item_click_play", activity.mPortal);
	}

	@Override
	public void onDismiss() {
		// The sticky check view is shown before edit mode is turned on.
		activity.mStickyCheckView.setVisibility(View.VISIBLE);
		activity.setEditable(true);
	}
}
