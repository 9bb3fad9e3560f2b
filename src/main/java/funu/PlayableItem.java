/*
 * Gives an item's SZItem data, its item and cover views, and a cover-display flag.
 */
package funu;

import android.view.View;

import com.talnero.entity.item.SZItem;

public interface PlayableItem {

  SZItem getItemData();

  View getItemView();

  boolean isVideoCoverFullShow();

  View getCoverView();
}
