package widgets

import ad.settings.AdDebugToggle
import voicerecorder.audiorecorder.voice.databinding.FragmentAdSettingsBinding

/** Ad-debug test-mode switch. */
class BindingToggleListener(val binding: FragmentAdSettingsBinding, val kind: Int) : AdDebugToggle()
