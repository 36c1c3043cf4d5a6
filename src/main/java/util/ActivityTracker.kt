package util

/** The activity stack under the name the subscribe screen asks it by (topActivity). */
typealias ActivityTracker = voicerecorder.audiorecorder.voice.util.ActivityStack
