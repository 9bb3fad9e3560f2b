package funu;

/**
 * A personalized notification as it is shown: the id its taps and dismissals report under, the
 * item it opens, and its title, text and thumbnail.
 */
public class PersonNotifyItem {
    public final String reportId;
    public final String itemId;
    public final String type;
    public final String title;
    public final String text;
    public final String thumbUrl;

    /** The kept notification (whose title field holds its notify id, see VideoNotifyItem). */
    public PersonNotifyItem(VideoNotifyItem item) {
        this.reportId = item.title;
        this.itemId = item.itemId;
        this.type = item.type;
        this.title = item.iconUrl;
        this.text = item.linkUrl;
        this.thumbUrl = item.subtitle;
    }
}
