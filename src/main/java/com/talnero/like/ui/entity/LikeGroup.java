/*
 * A date-bucket header row that holds the list of entries liked in that bucket. Its selection
 * state comes from its children: reading it checks whether all of them are selected, and setting
 * it sets each child, so selecting the header selects the whole group. Two groups are equal when
 * their date keys match, so a group can be found in lists or hash sets by key alone.
 */
package com.talnero.like.ui.entity;

import com.talnero.core.lang.AppContext;

import java.util.List;

import video.watchit.R;

public class LikeGroup extends LikeEntity {
    private String dateKey;
    private List<LikeEntity> items;

    /**
     * Keeps a reference to the given list, so addItem and removeItem also change the caller's
     * list.
     */
    public LikeGroup(String dateKey, List<LikeEntity> items) {
        this.dateKey = dateKey;
        this.items = items;
    }

    public void addItem(LikeEntity item) {
        items.add(item);
    }

    public void removeItem(LikeEntity item) {
        items.remove(item);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || LikeGroup.class != o.getClass()) {
            return false;
        }
        LikeGroup other = (LikeGroup) o;
        return dateKey.equals(other.dateKey);
    }

    @Override
    public boolean isSelected() {
        // An empty group counts as unselected, so a header with no entries never shows as checked.
        // Otherwise a single unselected child, for example two of three selected, makes the result
        // false.
        if (getItems().size() == 0) {
            return false;
        }
        for (LikeEntity entity : getItems()) {
            if (!entity.isSelected()) {
                return false;
            }
        }
        return true;
    }

    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int hashCode() {
        // Hashes the date key alone, which keeps it consistent with equals.
        return dateKey.hashCode();
    }

    public String getDateLabel() {
        // Only the exact keys Today, Yesterday and Earlier map to localized labels; any other key,
        // including a differently cased one, yields an empty string.
        switch (dateKey) {
            case "Today": {
                return AppContext.getContext().getResources().getString(R.string.adm);
            }
            case "Yesterday": {
                return AppContext.getContext().getResources().getString(R.string.adn);
            }
            case "Earlier": {
                return AppContext.getContext().getResources().getString(R.string.am3);
            }
            default: {
                return "";
            }
        }
    }

    public List<LikeEntity> getItems() {
        return items;
    }


    @Override
    public void setSelected(boolean selected) {
        // Nothing is written to the group's own flag. The state lives in the children and is read
        // back by isSelected.
        for (LikeEntity entity : getItems()) {
            entity.setSelected(selected);
        }
    }

    /**
     * A header has no id, title, item type or duration of its own, so these return null and 0.
     */
    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getItemType() {
        return null;
    }

    @Override
    public long getDuration() {
        return 0;
    }
}
