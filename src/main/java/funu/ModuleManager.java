package funu;

/**
 * Keeps the online modules' navigation ("m_home", "m_subs", "m_movie": the channel lists that the
 * server gives by language) in step with the server: a sync fetches the main config again through
 * ChannelManager, at most once an hour, and the shown tabs follow it.
 */
public class ModuleManager {
    private static final ModuleManager INSTANCE = new ModuleManager();

    public static ModuleManager getInstance() {
        return INSTANCE;
    }

    public void syncModules() {
        ChannelManager.getInstance().tryFetch();
    }
}
