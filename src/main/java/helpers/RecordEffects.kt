package helpers

import voicerecorder.audiorecorder.voice.activity.RecordActivity

/** The record screen's lottie effects, kept for the screen's lifetime. */
class RecordEffects(val activity: RecordActivity)
