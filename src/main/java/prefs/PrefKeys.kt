/*
 * Holds a preference key that StringDecoder produces when the object first loads.
 */
package prefs

import strings.StringDecoder

object PrefKeys {
    @JvmField val saveTitleKey = StringDecoder.decode("", "")
}
