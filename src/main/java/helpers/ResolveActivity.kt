/*
 * Extension that returns the receiver activity itself and looks nothing up.
 */
package helpers

import android.app.Activity

fun Activity.resolveActivity(): Activity = this
