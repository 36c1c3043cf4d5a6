package intents

object SettingsItemClick
