/*
 * Static entry points that record subscription events. reportSubscribeAction saves preference
 * flags chosen by type and by BillingFlags mode, sends one general event, and then sends one event
 * picked by type. reportDiscountSubscribeSuccess sends discount events and then launches
 * DiscountSubscribeJob, while reportSubscribeSuccess and reportRetainSuccess only launch their own
 * jobs. Each launch builds a new coroutine scope on IoScheduler and passes a job with no parent
 * continuation to AdUtils.asyncDeferredOptional.
 */
package app.subscribe;

import ads.loader.AdUtils;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import app.media2.AppUtils;
import scheduling.IoScheduler;
import kotlinx.coroutines.CoroutineDispatcher;
import StringLookup.StringDecoder;

import voicerecorder.audiorecorder.voice.util.ConfigKeyA;
import voicerecorder.audiorecorder.voice.util.ConfigKeyB;
import voicerecorder.audiorecorder.voice.util.ConfigKeyD;
import voicerecorder.audiorecorder.voice.util.ConfigKeyE;
import voicerecorder.audiorecorder.voice.util.DefaultValue;
import voicerecorder.audiorecorder.voice.util.EventTracker;
import voicerecorder.audiorecorder.voice.util.FallbackValue;
import voicerecorder.audiorecorder.voice.util.SettingKeyFive;
import voicerecorder.audiorecorder.voice.util.SettingKeyFour;
import voicerecorder.audiorecorder.voice.util.SettingKeySix;
import voicerecorder.audiorecorder.voice.util.SettingKeyThree;
import voicerecorder.audiorecorder.voice.util.SettingKeyTwo;
import voicerecorder.audiorecorder.voice.util.Settings2;
import voicerecorder.audiorecorder.voice.util.TextValueA;
import voicerecorder.audiorecorder.voice.util.TextValueB;
import voicerecorder.audiorecorder.voice.util.TextValueC;

/* compiled from: SubscribeReportUtils.kt */
public final class SubscribeReportUtils {

    /**
     * The switch handles types 1 to 12. Any other value still saves the first preference and sends
     * the general event, but picks no per-type event. All preference writes happen before any
     * tracker call.
     */
    public static void reportSubscribeAction(int type) {
        AppUtils.saveStringPref(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // Both mode branches test only types 1 and 2, each with its own preference key, so any
        // other type writes nothing beyond the line above.
        if (BillingFlags.mode.isEnabled()) {
            if (type != 1) {
                if (type == 2) {
                    AppUtils.saveStringPref(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
            } else {
                AppUtils.saveStringPref(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        } else if (type != 1) {
            if (type == 2) {
                AppUtils.saveStringPref(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        } else {
            AppUtils.saveStringPref(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        EventTracker tracker = SettingKeyTwo.tracker;
        String eventName = StringDecoder.decode("", "");
        Settings2 settings = Settings2.INSTANCE;
        String first;
        String second;
        // Alternate mode picks a different argument pair for the value sent with the general
        // event; the event name is the same in both cases.
        if (Settings2.isAlternateMode()) {
            first = "";
            second = "";
        } else {
            first = "";
            second = "";
        }
        tracker.report(eventName, StringDecoder.decode(first, second));
        // Read once before the switch; only types 6 and 9 use it, to choose the value they report.
        boolean vipSubConfig = settings.isVipSubConfig();
        // For example, type 6 reports through SettingKeyFive's tracker with a value that depends
        // on vipSubConfig, types 7 and 8 send a fixed event and value pair, and the remaining
        // cases send a single event.
        switch (type) {
            case 1:
                SettingKeyFour.tracker.report(StringDecoder.decode("", ""));
                break;
            case 2:
                ConfigKeyA.tracker.report(StringDecoder.decode("", ""));
                break;
            case 3:
                SettingKeyThree.tracker.report(StringDecoder.decode("", ""));
                break;
            case 4:
                ConfigKeyE.tracker.report(StringDecoder.decode("", ""));
                break;
            case 5:
                TextValueA.tracker.report(StringDecoder.decode("", ""));
                break;
            case 6: {
                EventTracker caseTracker = SettingKeyFive.tracker;
                String caseEvent = StringDecoder.decode("", "");
                String caseFirst;
                String caseSecond;
                if (vipSubConfig) {
                    caseFirst = "";
                    caseSecond = "";
                } else {
                    caseFirst = "";
                    caseSecond = "";
                }
                caseTracker.report(caseEvent, StringDecoder.decode(caseFirst, caseSecond));
                break;
            }
            case 7:
                DefaultValue.tracker.report(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                break;
            case 8:
                FallbackValue.tracker.report(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                break;
            case 9: {
                EventTracker caseTracker = SettingKeySix.tracker;
                String caseEvent = StringDecoder.decode("", "");
                String caseFirst;
                String caseSecond;
                if (vipSubConfig) {
                    caseFirst = "";
                    caseSecond = "";
                } else {
                    caseFirst = "";
                    caseSecond = "";
                }
                caseTracker.report(caseEvent, StringDecoder.decode(caseFirst, caseSecond));
                break;
            }
            case 10:
                ConfigKeyD.tracker.report(StringDecoder.decode("", ""));
                break;
            case 11:
                TextValueB.tracker.report(StringDecoder.decode("", ""));
                break;
            case 12:
                TextValueC.tracker.report(StringDecoder.decode("", ""));
                break;
            default:
                break;
        }
    }

    /**
     * The monthly event is independent of type. Type 13 is handled outside the switch and sends
     * one event through ConfigKeyB, and types 6 to 9 send an event and value pair. Any other type
     * sends no type-specific event, but the monthly check and the background job still run.
     */
    public static void reportDiscountSubscribeSuccess(int type, boolean isMonthly) {
        if (isMonthly) {
            SettingKeyTwo.tracker.report(StringDecoder.decode("", ""));
        }
        if (type != 13) {
            switch (type) {
                case 6:
                    SettingKeyFive.tracker.report(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    break;
                case 7:
                    DefaultValue.tracker.report(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    break;
                case 8:
                    FallbackValue.tracker.report(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    break;
                case 9:
                    SettingKeySix.tracker.report(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    break;
                default:
                    break;
            }
        } else {
            ConfigKeyB.tracker.report(StringDecoder.decode("", ""));
        }
        // Reads the default scheduler so the dispatcher holder is initialized
        CoroutineDispatcher scheduler = Dispatchers.getDefault();
        // A new scope is created on every call, so these launches share no parent job and
        // cancelling one does not affect another. The job receives the same type for the shared
        // success report.
        AdUtils.asyncDeferredOptional(CoroutineScopeKt.CoroutineScope(IoScheduler.INSTANCE), null, null, new DiscountSubscribeJob(type, null), 3);
    }

    public static void reportSubscribeSuccess(int type) {
        // Unlike the discount path, nothing is reported on the calling thread; all reporting for
        // this case comes from SubscribeSuccessReportJob.
        AdUtils.asyncDeferredOptional(CoroutineScopeKt.CoroutineScope(IoScheduler.INSTANCE), null, null, new SubscribeSuccessReportJob(type, null), 3);
    }

    /**
     * Same launch pattern as above, using the retain job.
     */
    public static void reportRetainSuccess(int type) {
        AdUtils.asyncDeferredOptional(CoroutineScopeKt.CoroutineScope(IoScheduler.INSTANCE), null, null, new RetainSubscribeReportJob(type, null), 3);
    }
}
