// Stand-in for the IAB OM SDK (the SDK class of this name): does nothing, loads no ad; calls return null.
package com.iab.omid.library.corpmailru.lifecycle;

public class AdSessionManager {
}
