package funu;

/**
 * One item that the ongoing notification can carry: its id and the title the settings page shows.
 */
public class NotifyParams {
    private final String id;
    private final String title;

    public NotifyParams(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
