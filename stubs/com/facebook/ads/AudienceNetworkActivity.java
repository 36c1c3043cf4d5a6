// Stand-in for the Meta Audience Network SDK: its ad activity (never started here) and back callback.
package com.facebook.ads;

public class AudienceNetworkActivity extends android.app.Activity {
    public static class b implements android.window.OnBackInvokedCallback {
        @Override
        public void onBackInvoked() {}
    }
}
