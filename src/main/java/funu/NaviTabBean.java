package funu;

import androidx.fragment.app.Fragment;

/**
 * A tab of the main screen's bottom bar: its id, route, title, icons and page. The activity tab
 * comes from the "home_bottom_activity" cloud config as JSON: its icon (a picture, type 0, or a
 * Lottie animation, type 1), its style and title, and the action it opens.
 */
public class NaviTabBean {
    private String id;
    private String route;
    private String title;
    private int iconRes;
    private int selectedIconRes;
    private transient Class<? extends Fragment> fragmentClass;

    private String iconUrl;
    private int iconType;
    private int styleType;
    private String activityTitle;
    private String action;

    public NaviTabBean(String id, String route, String title, int iconRes, Class<? extends Fragment> fragmentClass) {
        this.id = id;
        this.route = route;
        this.title = title;
        this.iconRes = iconRes;
        this.fragmentClass = fragmentClass;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setSelectedIconRes(int selectedIconRes) {
        this.selectedIconRes = selectedIconRes;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getIconType() {
        return iconType;
    }

    public int getStyleType() {
        return styleType;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getAction() {
        return action;
    }
}
