package app.dispatch

/** HomeAdapter's name for [ClickDispatcher] (kind 20: the Bluetooth icon). */
typealias Click1 = ClickDispatcher
