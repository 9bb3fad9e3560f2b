/*
 * Stand-in for the OM SDK's session registry as the Mintegral SDK copies it under this name (the
 * Open Measurement SDK, which no registry serves; ad measurement is not rebuilt): the Mintegral
 * measurement sessions, to which AsyncLogTask hands the state it builds. Nothing adds one.
 */
package funu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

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
