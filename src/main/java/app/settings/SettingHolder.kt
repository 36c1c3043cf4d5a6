/*
 * Settings event carrying a single recording mode value.
 */
package app.settings

import voicerecorder.audiorecorder.voice.util.Settings
import voicerecorder.audiorecorder.voice.util.Settings2

class SettingHolder(val setting: Settings2.RecordingMode) : SettingEvent()
