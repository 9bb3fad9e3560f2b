package funu;

/**
 * The notification channel of the personalized notifications.
 */
public final class NotifyChannels {
    public static final String channelId = "person_notify";
    public static final String channelName = "Recommended videos";

    private NotifyChannels() {
    }
}
