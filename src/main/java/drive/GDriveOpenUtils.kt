/*
 * Checks the Drive sign-in state and signs out, both through DriveSyncUtils.
 */
package drive

import voicerecorder.audiorecorder.voice.util.DriveSyncUtils

object GDriveOpenUtils {
    fun isSignedIn() = DriveSyncUtils.isSignedIn()
    fun logout() = DriveSyncUtils.signOutGoogle()
}
