// Stand-in for the IAB OM SDK (myTarget copy): an ad session (none is ever made here).
package com.iab.omid.library.corpmailru.adsession;

import android.content.Context;
import android.view.View;
import com.iab.omid.library.corpmailru.publisher.AdSessionStatePublisher;

public class AdSession {
    private final AdSessionStatePublisher publisher = new AdSessionStatePublisher();

    public void start(Context context) {}

    public boolean isActive() { return false; }

    public View getAdView() { return null; }

    public AdSessionStatePublisher getAdSessionStatePublisher() { return publisher; }
}
