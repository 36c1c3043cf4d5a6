/*
 * Row model for the home list, holding display texts, an icon resource and a row type that
 * defaults to 1.
 */
package app.recording.model

import app.home.HomeAdapter
import voicerecorder.audiorecorder.voice.R

class HomeItem(
    val type: Int = 1,
    val iconRes: Int = R.drawable.ic_home_custom,
    val title: String = "",
    val subtitle: String = "",
    var tag: String = "",
    var badge: String = "",
    var label: String = "",
    var extra: String = ""
) {
    /**
     * Optional action tied to the row, null until a caller assigns it.
     */
    var actionType: HomeAdapter.InternalExtra? = null
}
