package funu;

/**
 * A page that holds channel tabs: it tells a tab's page whether it is the tab the user entered
 * the page on, and hears when a tab's page is shown.
 */
public interface ChannelTabHost {
    boolean isEnterPosition(int position, String channelId);

    void onTabShowed(String channelId);
}
