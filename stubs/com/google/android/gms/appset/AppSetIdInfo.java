// Stand-in for the AppSet id API: does nothing; calls return null.
package com.google.android.gms.appset;

public class AppSetIdInfo {
}
