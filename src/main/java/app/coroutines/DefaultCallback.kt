package app.coroutines

// Called with the first and the last index of a loaded range.
typealias DefaultCallback = (Int, Int) -> Unit
