package source

/** Where a recording was started from: the same entries as the authorize chain's click source. */
typealias StartSource = authorize.ClickSource
