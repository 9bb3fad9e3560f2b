/*
 * Adapts a two-level list of GroupItem rows, each optionally holding ChildItem rows, to an
 * ExpandableListView. Every count and lookup reads the list passed to setGroups, so that call must
 * come before the view queries the adapter. Group and child rows are inflated once and then reused
 * through view holders stored in each view's tag. The holders also keep the bound item, which the
 * click listeners read back from the clicked view. Ids are plain positions and are reported as
 * unstable.
 */
package com.lenovo.anyshare.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnero.core.utils.Utils;
import com.talnero.core.utils.ui.ClickUtils;

import java.util.List;

import video.watchit.R;

public class AboutExpandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Null until setGroups runs; getGroupCount, getGroup, getChild and getChildrenCount all
     * dereference it directly.
     */
    private List<GroupItem> groups;
    protected LayoutInflater inflater;
    private Context context;

    public AboutExpandableListAdapter(Context context2) {
        this.context = context2;
        this.inflater = LayoutInflater.from(context2);
    }

    /**
     * Keeps the caller's list itself rather than a copy, and does not notify the view that the
     * data changed.
     */
    public void setGroups(List<GroupItem> list) {
        this.groups = list;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return (long) childPosition;
    }

    /**
     * Returns convertView unchanged, possibly null, when the group's children list is null, or
     * when getChild yields null as it does for an empty list. Otherwise a recycled row reuses the
     * ChildViewHolder from its tag, while a new row is inflated and given one. Only textResId is
     * displayed.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View listItem = convertView;
        ChildViewHolder holder = null;
        if (getGroup(groupPosition).children == null) {
            return listItem;
        }
        ChildItem child = getChild(groupPosition, childPosition);
        if (child == null) {
            return listItem;
        }
        if (listItem == null) {
            listItem = this.inflater.inflate(R.layout.a2, null);
            holder = new ChildViewHolder();
            holder.titleView = (TextView) listItem.findViewById(R.id.iv);
            listItem.setTag(holder);
        } else {
            holder = (ChildViewHolder) listItem.getTag();
        }
        // Rebinding on every call is needed because a recycled row may still hold the child of
        // another position, and ChildClickListener reads this field.
        holder.child = child;
        holder.titleView.setText(child.textResId);
        return listItem;
    }

    /**
     * Gives zero for both a null and an empty children list, consistent with getChild returning
     * null in those cases.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (!this.groups.get(groupPosition).hasChildren()) {
            return 0;
        }
        return this.groups.get(groupPosition).children.size();
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    /**
     * The arrow and the badge follow different state. The arrow uses the list's isExpanded and
     * shows the open drawable only for a group that has children. The badge uses the item's own
     * expanded field. The title cap, with say a 1080 px screen and the three dimensions at 40, 50
     * and 60 px, is 1080 - 150 = 930 px.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder2 vh;
        View listItem = convertView;
        if (listItem == null) {
            vh = new GroupViewHolder2();
            listItem = this.inflater.inflate(R.layout.a3, null);
            vh.titleView = (TextView) listItem.findViewById(R.id.awr);
            vh.badgeView = (ImageView) listItem.findViewById(R.id.awh);
            vh.arrowView = (ImageView) listItem.findViewById(R.id.d7);
            // Title width is limited to the screen width minus the fixed paddings and icons
            vh.titleView.setMaxWidth(((Utils.getScreenWidth(this.context) - this.context.getResources().getDimensionPixelSize(R.dimen.bu)) - this.context.getResources().getDimensionPixelSize(R.dimen.bq)) - this.context.getResources().getDimensionPixelSize(R.dimen.bo));
            listItem.setTag(vh);
        } else {
            vh = (GroupViewHolder2) listItem.getTag();
        }
        GroupItem gi = this.groups.get(groupPosition);
        vh.group = gi;
        vh.titleView.setText(gi.titleResId);
        int arrowResId = (!gi.hasChildren() || !isExpanded) ? R.drawable.no : R.drawable.gu;
        ClickUtils.setImageResource((View) vh.arrowView, arrowResId);
        // INVISIBLE keeps the badge's layout space, so the title position stays the same whether
        // or not the badge shows.
        if (gi.expanded) {
            vh.badgeView.setVisibility(View.VISIBLE);
        } else {
            vh.badgeView.setVisibility(View.INVISIBLE);
        }
        return listItem;
    }

    /**
     * Ids are positions, so they change whenever groups are reordered, which is why they are not
     * declared stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns null when the group has no children; otherwise List.get applies, so childPosition
     * must be within the list.
     */
    @Override
    public ChildItem getChild(int groupPosition, int childPosition) {
        if (!this.groups.get(groupPosition).hasChildren()) {
            return null;
        }
        return this.groups.get(groupPosition).children.get(childPosition);
    }

    @Override
    public GroupItem getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    /**
     * Held in a child row's tag; child is public so ChildClickListener can read which item the row
     * shows.
     */
    public class ChildViewHolder {
        public ChildItem child;
        TextView titleView;
    }

    /**
     * Held in a group row's tag and read back by ExpandGroupClickListener to find the clicked
     * group.
     */
    public class GroupViewHolder2 {
        ImageView arrowView;
        ImageView badgeView;
        public GroupItem group;
        TextView titleView;

        /**
         * Hides with GONE, unlike getGroupView's INVISIBLE, so a badge hidden here also gives up
         * its layout space.
         */
        public void setBadgeVisible(boolean visible) {
            if (!visible) {
                this.badgeView.setVisibility(View.GONE);
            } else {
                this.badgeView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Plain data for one group row. The adapter reads only titleResId, expanded and children;
     * title and level are just stored.
     */
    public static class GroupItem {
        public List<ChildItem> children;
        public boolean expanded;
        public int level = 0;
        public String title;
        public int titleResId;

        /**
         * Builds a group with a null children list, so hasChildren is false and it is handled as a
         * leaf.
         */
        public GroupItem(String title2, int titleResId2, boolean expanded2, int level2) {
            this(title2, titleResId2, expanded2, (List<ChildItem>) null, level2);
        }

        /**
         * True only for a non-null, non-empty list; an empty list counts the same as none.
         */
        public boolean hasChildren() {
            return this.children != null && !this.children.isEmpty();
        }

        public GroupItem(String title2, int titleResId2, boolean expanded2, List<ChildItem> children2, int level2) {
            this.title = title2;
            this.titleResId = titleResId2;
            this.expanded = expanded2;
            this.children = children2;
            this.level = level2;
        }
    }

    /**
     * Plain data for one child row; the adapter displays only textResId, and ChildClickListener
     * passes the whole item on.
     */
    public static class ChildItem {
        public int kind;
        public String text;
        public int textResId;
        public String value;
    }
}
