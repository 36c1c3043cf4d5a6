package bridge

// The screen an app update reports back to (the update flow's host).
class ActivityBridge(@JvmField val a: Any?)
