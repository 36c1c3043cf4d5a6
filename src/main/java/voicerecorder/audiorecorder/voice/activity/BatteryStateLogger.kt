/*
 * Writes the battery state's string form as one info log line, tagged with the activity and the
 * collect path.
 */
package voicerecorder.audiorecorder.voice.activity

import talbetix.BatteryState
import voicerecorder.audiorecorder.voice.util.LogUtils2

/**
 * Logs each collected battery state.
 */
suspend fun MainActivity.BatteryStateLogger(batteryState: BatteryState) {
    LogUtils2.logInfo("MainActivity, onBattery state changed by collect $batteryState")
}
