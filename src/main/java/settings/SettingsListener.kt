/*
 * Settings callback in which apply maps an input to a result, and both event hooks default to
 * no-ops so implementers can leave them out.
 */
package settings

import app.banner.AdListener
import app.banner.EventHandler

interface SettingsListener {
    fun apply(input: Any?): Any?
    fun onEvent(obj: EventHandler?, event: Int, bundle: Int, obj2: String?) {}
    fun onEventWithValues(adListener: AdListener?, event: Int, bundle: Int, intValue: Int, obj: String?) {}
}
