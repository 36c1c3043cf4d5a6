/*
 * Static reads and writes of recording and backup settings kept in Settings2.
 */
package ie

import voicerecorder.audiorecorder.voice.util.Settings2

object AppConfig {
    @JvmStatic
    fun getSelectedOption(): Int = Settings2.getRecordingSetting()

    @JvmStatic
    fun isAutoBackupEnabled(): Boolean = Settings2.isAutoBackupEnabled()

    /**
     * Backup counts as enabled exactly when Settings2.driveSignedIn is true.
     */
    @JvmStatic
    fun isBackupEnabled(): Boolean = Settings2.driveSignedIn

    /**
     * Stores the given display text and, separately, the current wall-clock time in milliseconds.
     */
    @JvmStatic
    fun setLastBackupTime(time: String) {
        Settings2.backedUpTime = time
        Settings2.lastBackUpTime = System.currentTimeMillis()
    }
}
