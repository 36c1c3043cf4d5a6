/*
 * Checks whether one named billing feature is available once a billing client is handed over, then
 * reports the outcome. The constructor stores the feature name, callbacks and context, and no
 * billing work happens until onClientReady is called. onClientReady picks a result for the feature
 * from the client's flags and treats any code other than -2 as supported. It then folds that
 * outcome into the shared BillingState.supported flag, runs one of the supported or unsupported
 * actions and writes a log line through BillingManager. onError and a null client both go to the
 * callbacks' error handler instead, leaving the shared flag untouched.
 */
package app.billing;

import feature.FeatureCheckCallbacks;

import state.BillingState;

import client.BillingLogs;

import android.content.Context;

import com.google.android.gms.internal.play_billing.zzb;

import voicerecorder.audiorecorder.voice.util.LogUtils;

/**
 * Lets an instance be passed wherever a BillingClientListener is expected; each instance checks a
 * single feature.
 */
public final class FeatureCheckListener implements listener.BillingClientListener {

    /**
     * Matched against fixed strings in onClientReady; a value with no matching case falls to the
     * default branch.
     */
    public final String featureName;
    public final FeatureCheckCallbacks callbacks;
    public final Context context;

    public FeatureCheckListener(BillingManager adType, String featureName, FeatureCheckCallbacks callbacks, Context context) {
        this.featureName = featureName;
        this.callbacks = callbacks;
        this.context = context;
    }

    @Override
    public final void onError(String error) {
        // Connection errors are passed straight through, so neither support action runs and
        // BillingState.supported keeps its value.
        this.callbacks.onError(error);
    }

    /**
     * Computes one result for the feature, then runs the shared reporting steps below; the
     * callbacks and context are read once into locals first.
     */
    @Override
    public final void onClientReady(client.BillingClientWrapper billingClient) {
        com.android.billingclient.api.a_2 result;
        FeatureCheckCallbacks callbacks = this.callbacks;
        Context context = this.context;
        if (billingClient != null) {
            String feature = this.featureName;
            // A client that is not ready skips the per-feature lookup and uses a fixed result,
            // logged as an error or a success depending on whether its code is zero.
            if (!billingClient.isReady()) {
                result = com.android.billingclient.api.b_2.j;
                if (result.a != 0) {
                    billingClient.logError(BillingLogs.error(2, 5, result));
                } else {
                    billingClient.logSuccess(BillingLogs.success(5));
                }
            } else {
                result = com.android.billingclient.api.b_2.a;
                // Each case picks the result b_2.i when the client's matching flag is true and a
                // case-specific result otherwise, then logs it with its own pair of numbers so
                // each feature's outcome is recorded separately.
                switch (feature) {
                    case "subscriptions":
                        result = billingClient.subscriptionsSupported ? com.android.billingclient.api.b_2.i : com.android.billingclient.api.b_2.l;
                        billingClient.logFeatureResult(9, 2, result);
                        break;
                    case "subscriptionsUpdate":
                        result = billingClient.subscriptionsUpdateSupported ? com.android.billingclient.api.b_2.i : com.android.billingclient.api.b_2.m;
                        billingClient.logFeatureResult(10, 3, result);
                        break;
                    case "priceChangeConfirmation":
                        result = billingClient.priceChangeConfirmationSupported ? com.android.billingclient.api.b_2.i : com.android.billingclient.api.b_2.n;
                        billingClient.logFeatureResult(35, 4, result);
                        break;
                    case "bbb":

                        result = billingClient.featureBbbSupported ? com.android.billingclient.api.b_2.i : com.android.billingclient.api.b_2.s;
                        billingClient.logFeatureResult(30, 5, result);
                        break;
                    case "aaa":
                        result = billingClient.featureAaaSupported ? com.android.billingclient.api.b_2.i : com.android.billingclient.api.b_2.o;
                        billingClient.logFeatureResult(31, 6, result);
                        break;
                    case "ddd":
                        result = billingClient.featureDddSupported ? com.android.billingclient.api.b_2.i : com.android.billingclient.api.b_2.q;
                        billingClient.logFeatureResult(21, 7, result);
                        break;
                    case "ccc":
                        result = billingClient.featureCccSupported ? com.android.billingclient.api.b_2.i : com.android.billingclient.api.b_2.p;
                        billingClient.logFeatureResult(19, 8, result);
                        break;
                    case "eee":
                        result = billingClient.featureCccSupported ? com.android.billingclient.api.b_2.i : com.android.billingclient.api.b_2.p;
                        billingClient.logFeatureResult(61, 9, result);
                        break;
                    case "fff":
                        result = billingClient.featureFffSupported ? com.android.billingclient.api.b_2.i : com.android.billingclient.api.b_2.r;
                        billingClient.logFeatureResult(20, 10, result);
                        break;
                    case "ggg":
                        result = billingClient.featureGggSupported ? com.android.billingclient.api.b_2.i : com.android.billingclient.api.b_2.v;
                        billingClient.logFeatureResult(32, 11, result);
                        break;
                    case "hhh":
                        result = billingClient.featureGggSupported ? com.android.billingclient.api.b_2.i : com.android.billingclient.api.b_2.w;
                        billingClient.logFeatureResult(33, 12, result);
                        break;
                    case "iii":
                        result = billingClient.featureIiiSupported ? com.android.billingclient.api.b_2.i : com.android.billingclient.api.b_2.y;
                        billingClient.logFeatureResult(60, 13, result);
                        break;
                    case "jjj":
                        result = billingClient.featureJjjSupported ? com.android.billingclient.api.b_2.i : com.android.billingclient.api.b_2.z;
                        billingClient.logFeatureResult(66, 14, result);
                        break;
                    case "kkk":
                        result = billingClient.featureKkkSupported ? com.android.billingclient.api.b_2.i : com.android.billingclient.api.b_2.t;
                        billingClient.logFeatureResult(103, 18, result);
                        break;
                    default:
                        // An unrecognised name is logged under the BillingClient tag and given its
                        // own result, so it still reaches the reporting steps below like any other
                        // check.
                        zzb.zzk("BillingClient", "Unsupported feature: ".concat(feature));
                        result = com.android.billingclient.api.b_2.u;
                        billingClient.logFeatureResult(34, 1, result);
                }
            }

            // A response code of -2 marks the feature as unsupported
            boolean isSupport = result.a != -2;

            // The log text uses the callbacks' name field, not the feature name; for example a
            // name of "pro" with a -2 result gives "check pro billing: false".
            String message = "check " + (String) callbacks.name + " billing: " + isSupport;

            LogUtils.log(message);
            // The global flag stays set only while the feature is supported
            boolean stillSupported = true;
            // Equivalent to supported = isSupport && supported, so once any check clears the flag
            // it stays false: true followed by a -2 result gives false, and a later supported
            // check keeps it false.
            if (!isSupport || !BillingState.supported) {
                stillSupported = false;
            }
            BillingState.supported = stillSupported;
            // One action runs per call with a non-null client, ready or not; both fields are cast
            // to Action, so they must hold that type or the cast throws ClassCastException.
            if (isSupport) {
                ((function.Action) callbacks.onSupported).invoke();
            } else {
                ((function.Action) callbacks.onUnsupported).invoke();
            }
            if (isSupport) {
                BillingManager.log(context, feature.concat(" isFeatureSupported OK"));
            } else {
                // Failures log the numeric code followed by its name from getResponseCodeName, for
                // example "subscriptions isFeatureSupported error:-2 # " and then that name.
                StringBuilder errorMessage = text.StringBuilders.builderOf(feature, " isFeatureSupported error:");
                errorMessage.append(result.a);
                errorMessage.append(" # ");
                errorMessage.append(BillingManager.getResponseCodeName(result.a));
                BillingManager.log(context, errorMessage.toString());
            }
        } else {
            // A null client ends the check here: only the error callback runs, and the shared flag
            // is not changed.
            callbacks.onError("init billing client return null");
            BillingManager.log(context, "init billing client return null");
        }

    }
}
