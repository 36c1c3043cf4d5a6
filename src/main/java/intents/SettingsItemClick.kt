/*
 * A singleton ScreenAction.
 */
package intents

object SettingsItemClick : app.settings.ScreenAction
