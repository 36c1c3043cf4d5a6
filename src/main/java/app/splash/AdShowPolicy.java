/*
 * Sets the rules for when an interstitial may be loaded and shown, on top of
 * InterstitialAdController. Subclasses supply canShowAd and may override isReadyToShow. isLoadable
 * runs its checks in a fixed order: network, subscription, BluetoothHelper availability, the
 * subclass rule, the busy check, readiness and canShow2. Most refusals are logged. onAdShow stores
 * the current time in the shared AdSettings2.lastShowTime.
 */
package app.splash;

import StringLookup.StringDecoder;

import ads.banner.InterstitialAdController;
import adconfig.AdSettings2;
import adconfig.BluetoothHelper;

import android.app.Activity;

import app.drive.task.NetworkStateReceiver;
import app.subscribe.BillingFlags;

public abstract class AdShowPolicy extends InterstitialAdController {

    public AdShowPolicy(Activity activity) {
        super(activity);
        StringDecoder.decode("", "");
    }

    /**
     * Subclass hook, called from isLoadable only after the network, subscription and availability
     * checks pass.
     */
    public abstract boolean canShowAd(Activity activity);

    /**
     * Returns true by default; an override adds one more refusal point just before canShow2.
     */
    public boolean isReadyToShow() {
        return true;
    }

    @Override
    public final boolean isLoadable() {
        // The first failing check returns false and ends the chain. For example, a subscribed user
        // with network is refused before canShowAd is ever called.
        if (!NetworkStateReceiver.isNetworkReady()) {
            StringDecoder.log(this, StringDecoder.decode("", ""));
            return false;
        } else if (BillingFlags.isSubscribed()) {
            StringDecoder.log(this, StringDecoder.decode("", ""));
            return false;
        } else if (BluetoothHelper.isAvailable()) {
            if (canShowAd(getActivity())) {
                if (BgmChunkDiskLruCache.isBusy()) {
                    StringDecoder.log(this, StringDecoder.decode("", ""));
                    return false;
                } else if (!isReadyToShow()) {
                    return false;
                } else if (!canShow2()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                StringDecoder.log(this, StringDecoder.decode("", ""));
                return false;
            }
        } else {
            StringDecoder.log(this, StringDecoder.decode("", ""));
            return false;
        }
    }

    @Override
    public final void onAdShow() {
        // The parent bookkeeping runs first, then the timestamp is written to the static field.
        super.onAdShow();
        AdSettings2 settings = AdSettings2.INSTANCE;
        AdSettings2.lastShowTime = System.currentTimeMillis();
    }

    @Override
    public final boolean canShow() {
        // Refuses at once while BgmChunkDiskLruCache reports busy. Otherwise isAdAllowed must
        // hold, and only then is isReady consulted; each refusal is logged.
        if (BgmChunkDiskLruCache.isBusy()) {
            StringDecoder.log(this, StringDecoder.decode("", ""));
            return false;
        } else {
            boolean result = BillingFlags.isAdAllowed();
            if (!result) {
                StringDecoder.log(this, StringDecoder.decode("", ""));
            }
            if (result) {
                result = isReady();
                if (!result) {
                    StringDecoder.log(this, StringDecoder.decode("", ""));
                }
            }
            return result;
        }
    }
}
