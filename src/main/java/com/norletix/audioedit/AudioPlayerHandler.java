package com.norletix.audioedit;

import android.os.Handler;
import android.os.Message;

public final class AudioPlayerHandler implements Handler.Callback {
    // The player which owns this handler.
    public final AudioPlayer player;

    public AudioPlayerHandler(AudioPlayer player) {
        this.player = player;
    }

    // Messages are not consumed here.
    @Override
    public final boolean handleMessage(Message msg) {
        return false;
    }
}
