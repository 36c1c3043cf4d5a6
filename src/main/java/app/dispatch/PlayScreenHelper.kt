/*
 * Contract that supplies the hosting FragmentActivity through hostActivity.
 */
package app.dispatch

import androidx.fragment.app.FragmentActivity

interface PlayScreenHelper {
    fun hostActivity(): FragmentActivity
}
