package util

typealias Logger = voicerecorder.audiorecorder.voice.util.LogUtils2
