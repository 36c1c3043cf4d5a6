package settings

import ad.settings.AdDebugToggle

/** Ad-debug switch (splash full ad). */
class SettingsToggleListener(val kind: Int) : AdDebugToggle()
