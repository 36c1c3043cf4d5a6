package app.config;

import voicerecorder.audiorecorder.voice.App;

public final class AppBootstrap {
    /**
     * Assigned in the static block rather than inline, so this is not a compile-time constant.
     * Reading it runs the static block, which touches App.
     */
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
        // Reading the field makes sure App's static state is set up.
        App app = App.instance;
        App.InstanceHolder.getInstance();
    }
}
