package funu;

/**
 * The page that the user last left for a video page, with its extra, so that what opens next can
 * tell where the user came from.
 */
public class PageRecorder {
    private static final PageRecorder INSTANCE = new PageRecorder();

    private volatile String page;
    private volatile String extra;

    public static PageRecorder getInstance() {
        return INSTANCE;
    }

    public void recordPage(String page, String extra) {
        this.page = page;
        this.extra = extra;
    }

    public String getPage() {
        return page;
    }

    public String getExtra() {
        return extra;
    }
}
