/*
 * Process-wide singleton that keeps two lists of sessions, all and pending, and starts or stops
 * SessionTracker as the pending list becomes non-empty or empty. Callers read both lists through
 * unmodifiable views.
 */
package funu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Encapsulates functionality for Session management.
 */
public class SessionRegistry {
    private final ArrayList<com.iab.omid.library.talnero.adsession.g> sessions = new ArrayList<com.iab.omid.library.talnero.adsession.g>();
    private final ArrayList<com.iab.omid.library.talnero.adsession.g> pendingSessions = new ArrayList<com.iab.omid.library.talnero.adsession.g>();

    private static SessionRegistry INSTANCE = new SessionRegistry();

    public static SessionRegistry getInstance()
    {
        return INSTANCE;
    }

    private SessionRegistry()
    {
        // DO NOTHING
    }

    public void addSession(com.iab.omid.library.talnero.adsession.g session)
    {
        sessions.add(session);
    }
    public Collection<com.iab.omid.library.talnero.adsession.g> getSessions()
    {
        // The unmodifiable view is live, so later additions and removals show through it.
        return Collections.unmodifiableCollection(sessions);
    }

    public void addPendingSession(com.iab.omid.library.talnero.adsession.g session)
    {
        boolean hadPendings = this.hasPendingSessions();
        pendingSessions.add(session);
        // Only the change from empty to non-empty starts the tracker, so adding more pending
        // sessions does not start it again.
        if (!hadPendings) { //we were empty
            SessionTracker.getInstance().start();
        }
    }
    public Collection<com.iab.omid.library.talnero.adsession.g> getPendingSessions()
    {
        return Collections.unmodifiableCollection(pendingSessions);
    }

    public void removeSession(com.iab.omid.library.talnero.adsession.g session)
    {
        boolean hadPendings = this.hasPendingSessions();
        sessions.remove(session);
        // Removes the session from both lists, but ArrayList.remove drops only the first
        // occurrence, so a session added twice stays pending.
        pendingSessions.remove(session);
        // The tracker is stopped only when this call empties the pending list.
        if (hadPendings && !this.hasPendingSessions()) { //we were not empty and now we are? That was last one
            SessionTracker.getInstance().stop();
        }
    }

    public boolean hasPendingSessions()
    {
        return pendingSessions.size() > 0;
    }
}
