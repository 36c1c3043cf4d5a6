package app.dispatch

/** HomeAdapter's name for [ClickHandler2] (kind 19: the record card). */
typealias Click2 = ClickHandler2
