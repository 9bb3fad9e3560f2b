package funu;

/** One rating tip: the icon slot it shows (0..4), its title and subtitle. */
public class RateTipInfo {
    private final int iconIndex;
    private final String title;
    private final String subtitle;

    public RateTipInfo(int iconIndex, String title, String subtitle) {
        this.iconIndex = iconIndex;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getIconIndex() {
        return iconIndex;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
