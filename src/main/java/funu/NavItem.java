/*
 * Navigation tab descriptor. id, name, format, style, icon and action map to JSON keys through
 * Gson annotations, while title, position, rank and the fragment class are set in code. Items are
 * equal by id alone.
 */
package funu;

import androidx.fragment.app.Fragment;

import com.google.gson.annotations.SerializedName;

public class NavItem {
    private String title;
    @SerializedName("format")
    private int format;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    private int position;
    private int initialPosition;
    private Class<? extends Fragment> fragmentClass;
    @SerializedName("style")
    private int style = -1;
    @SerializedName("icon")
    private String icon;
    private int rank;
    @SerializedName("action")
    private String action;

    public NavItem(String id, String title, String name, int position,
            Class<? extends Fragment> fragmentClass) {
        this.id = id;
        this.title = title;
        this.name = name;
        this.position = position;
        this.fragmentClass = fragmentClass;

        // initialPosition keeps the constructor's position; setPosition later changes only
        // position.
        this.initialPosition = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getFormat() {
        return format;
    }

    public int getPosition() {
        return position;
    }

    public int getStyle() {
        return style;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals a NavItem, even with
        // the same id.
        if (o == null || NavItem.class != o.getClass()) {
            return false;
        }

        NavItem navItem = (NavItem) o;
        // Only id counts: two items with the same id but different titles or positions are equal.
        // A null id throws here, as it does in hashCode.
        return this.id.equals(navItem.id);
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    public int getRank() {
        return rank;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public String getAction() {
        return action;
    }
}
