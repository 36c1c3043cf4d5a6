package click

object ClickGate {
    @JvmField
    var lastClickTime = 0L
    var lastClick by ::lastClickTime
    var lastTime by ::lastClickTime
}

typealias ClickGuard = ClickGate

typealias ClickThrottle = ClickGate
