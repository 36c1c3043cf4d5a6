/*
 * Holds the process-wide preload state of the live transcription module as one int and mirrors it
 * into a StateFlow for observers. setState logs each transition and publishes the new value only
 * when it differs, then stores it. The static initializer creates the lazies, the network callback
 * and the event listener, and initializes Settings2. register attaches the network callback and
 * logs a one-time event. State 7 counts as preloaded.
 */
package app.support2;

import StringLookup.StringDecoder;

import app.dispatch.IndexedAction;
import app.drive.task.NetworkStateReceiver;
import app.tasks.StartupSupplier;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import voicerecorder.audiorecorder.voice.App;
import voicerecorder.audiorecorder.voice.util.EventLogger2;
import voicerecorder.audiorecorder.voice.util.Settings2;

public final class LiveTranscribePreloader {
    /**
     * Starts at -1; PreloadEventListener ignores every event whose id differs from this value.
     */
    public static int lastState = -1;
    /**
     * Volatile, so readers on other threads see the latest value stored by setState.
     */
    public static volatile int state;
    public static final kotlin.jvm.functions.Function2<Integer, Integer, kotlin.Unit> stateChangeHandler = (from, to) -> { voicerecorder.audiorecorder.voice.util.LogUtils2.log("LiveTranscribePreloader state " + from + " -> " + to); return kotlin.Unit.INSTANCE; };
    public static final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(0);
    /**
     * Read-only view of stateFlow for outside collectors.
     */
    public static final StateFlow readOnlyStateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(LiveTranscribePreloader.stateFlow);
    public static final kotlin.Lazy preloadLazy;
    public static final PreloadReadyCallback readyCallback;
    public static final PreloadEventListener eventListener;
    public static final kotlin.Lazy stateLazy;

    static {
        preloadLazy = kotlin.LazyKt.lazy(new StartupSupplier(16));
        readyCallback = new PreloadReadyCallback();
        Settings2.INSTANCE.init();
        eventListener = new PreloadEventListener();
        stateLazy = kotlin.LazyKt.lazy(new IndexedAction(19));
    }

    public static void register() {
        NetworkStateReceiver.addListener(readyCallback);
        Settings2 settings = Settings2.INSTANCE;
        kotlin.reflect.KProperty<Object>[] properties = Settings2.delegatedProperties;
        // Index 64 is the delegated property behind loggedFlag; the same index is used for both
        // the read and the write.
        kotlin.reflect.KProperty<Object> property = properties[64];
        Settings2.PreferenceDelegate loggedFlag = Settings2.loggedFlag;
        // Report the event only once, then remember it in the settings
        if (!(Boolean) loggedFlag.getValue(settings, property)) {
            App app = App.instance;
            EventLogger2.logEvent(App.Companion.getContext(), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            loggedFlag.setValue(settings, properties[64], Boolean.TRUE);
        }
    }

    public static boolean isPreloaded() {
        Settings2.INSTANCE.init();
        // True when the module has reached state 7 or a ServiceLocator implementation is already
        // installed.
        return state == 7 || ServiceLocator.AppHolder.impl != null;
    }

    public static void setState(int newState) {
        // Equal values skip the log and the emission, so calling setState(4) twice emits only
        // once.
        if (state != newState) {
            stateChangeHandler.invoke(state, newState);
            MutableStateFlow flow = stateFlow;
            Integer value = newState;
            flow.setValue(value);
        }
        state = newState;
    }
}
