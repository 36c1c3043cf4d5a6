/*
 * Two ad-debug toggle types that hold the settings binding and a kind number for their
 * AdDebugToggle base.
 */
package toggles

import ad.settings.AdDebugToggle
import voicerecorder.audiorecorder.voice.databinding.FragmentAdSettingsBinding

/** Ad-debug test switches. */
class BindingSwitchListener(val binding: FragmentAdSettingsBinding, val kind: Int) : AdDebugToggle()
/**
 * Same fields as the switch listener; only the class name differs.
 */
class BindingCheckListener(val binding: FragmentAdSettingsBinding, val kind: Int) : AdDebugToggle()
