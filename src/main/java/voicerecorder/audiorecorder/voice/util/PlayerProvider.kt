package voicerecorder.audiorecorder.voice.util

import N0.k_2
import P0.p_2
import android.content.Context
import voicerecorder.audiorecorder.voice.App

class PlayerProvider(
    val config: p_2.f_2,
    app: App
) : k_2(app) {
    override fun b(context: Context): p_2 {
        val playerBuilder = p_2.d_2(context)
        playerBuilder.c = config
        return playerBuilder.a()
    }
}
