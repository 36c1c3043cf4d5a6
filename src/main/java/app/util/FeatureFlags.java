package app.util;

// Whether the network is up: the live-transcribe module download goes on only then.
public final class FeatureFlags {
    public static boolean isEnabled() {
        return network.NetworkUtils.isNetworkAvailable();
    }
}
