// Stand-in for the IAB OM SDK (myTarget copy): session state publisher; publishes nothing.
package com.iab.omid.library.corpmailru.publisher;

public class AdSessionStatePublisher {
    public void setForeground(boolean foreground) {}
}
