/*
 * Creates the ad controller for a splash ad slot. The mode fixed at construction picks the
 * controller type, and the two shared instances cover both modes.
 */
package app.splash;

import StringLookup.StringDecoder;

import ads.AdController;
import ads.DelegatingAdManager;

import android.app.Activity;

public final class AdFactory extends DelegatingAdManager {

    public static final AdFactory ADS_MODE_A = new AdFactory(0);
    public static final AdFactory ADS_MODE_B = new AdFactory(1);
    public final int mode;

    public AdFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final AdController createAd(Activity activity) {
        // Mode 0 gives a SplashAd; any other mode, including 1, gives a SplashOpenAdConfig.
        switch (mode) {
            default:
                StringDecoder.decode("", "");
                return new SplashOpenAdConfig(activity);
            case 0:
                StringDecoder.decode("", "");
                return new SplashAd(activity);
        }
    }
}
