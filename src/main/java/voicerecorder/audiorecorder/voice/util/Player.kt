package voicerecorder.audiorecorder.voice.util

typealias Player = androidx.media3.common.Player
