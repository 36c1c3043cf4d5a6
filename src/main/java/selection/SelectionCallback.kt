package selection

/** A chosen value handed back to its picker's owner (kind 16 passes the 256 kbps bit rate). */
typealias SelectionCallback = (Int) -> Unit
