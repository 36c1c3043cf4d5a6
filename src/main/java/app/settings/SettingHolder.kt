package app.settings

import voicerecorder.audiorecorder.voice.util.Settings

class SettingHolder(val setting: Settings.RecordingMode) : SettingEvent()
