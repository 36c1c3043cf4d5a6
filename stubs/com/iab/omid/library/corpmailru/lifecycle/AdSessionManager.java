// Stand-in for the IAB OM SDK (myTarget copy): the session registry; always empty.
package com.iab.omid.library.corpmailru.lifecycle;

import com.iab.omid.library.corpmailru.adsession.AdSession;
import java.util.Collection;
import java.util.Collections;

public class AdSessionManager {
    private static final AdSessionManager INSTANCE = new AdSessionManager();

    public static AdSessionManager getInstance() { return INSTANCE; }

    public Collection<AdSession> getActiveSessions() { return Collections.emptyList(); }

    public Collection<AdSession> getSessions() { return Collections.emptyList(); }
}
