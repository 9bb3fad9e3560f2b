package funu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * The Mintegral SDK's measurement sessions, to which {@link AsyncLogTask} hands the state it
 * builds.
 */
public class AdSessionRegistry {
    private static final AdSessionRegistry INSTANCE = new AdSessionRegistry();

    private final ArrayList<com.iab.omid.library.mintegral.adsession.g> sessions = new ArrayList<>();

    public static AdSessionRegistry getInstance() {
        return INSTANCE;
    }

    public Collection<com.iab.omid.library.mintegral.adsession.g> getSessions() {
        return Collections.unmodifiableCollection(sessions);
    }
}
