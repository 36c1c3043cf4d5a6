/*
 * Sends a sheet item to handleMain when the activity is MainActivity, and to handle otherwise.
 */
package chain

import android.app.Activity
import authorize.SheetItem
import voicerecorder.audiorecorder.voice.activity.MainActivity

fun SheetItem.dispatchToActivity(activity: Activity) = if (activity is MainActivity) handleMain(activity) else handle(activity)
