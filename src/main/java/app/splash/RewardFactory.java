/*
 * Shared factory whose createAd builds a new RewardAd bound to the given activity on every call,
 * reached through INSTANCE.
 */
package app.splash;

import StringLookup.StringDecoder;

import ads.AdController;
import ads.DelegatingAdManager;

import android.app.Activity;

public final class RewardFactory extends DelegatingAdManager {
    public static final RewardFactory INSTANCE = new RewardFactory();

    @Override
    public final AdController createAd(Activity activity) {
        StringDecoder.decode("", "");
        return new RewardAd(activity);
    }
}
