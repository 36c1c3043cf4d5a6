// Stand-in for the AppSet id API (the SDK class of this name): does nothing, loads no ad; calls return null.
package com.google.android.gms.appset;

public class AppSetIdInfo {
}
