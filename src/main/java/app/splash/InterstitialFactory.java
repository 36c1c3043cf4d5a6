/*
 * Shared factory whose createAd builds a new InterstitialAd for the given activity on every call,
 * reached through INSTANCE.
 */
package app.splash;

import StringLookup.StringDecoder;

import ads.AdController;
import ads.DelegatingAdManager;

import android.app.Activity;

public final class InterstitialFactory extends DelegatingAdManager {
    public static final InterstitialFactory INSTANCE = new InterstitialFactory();

    @Override
    public final AdController createAd(Activity activity) {
        StringDecoder.decode("", "");
        return new InterstitialAd(activity);
    }
}
