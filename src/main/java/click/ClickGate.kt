package click

object ClickGate {
    @JvmField
    var lastClickTime = 0L
    var lastClick by ::lastClickTime
    var lastTime by ::lastClickTime

    // A click that came too soon after the last one.
    fun onIgnoredClick(a: String, b: String, handler: Any?) = android.util.Log.d("ClickGate", a + b)
}

typealias ClickGuard = ClickGate

typealias ClickThrottle = ClickGate
