package timeline

// The BGM editor's playback timeline (first) and its clip map (second).
class TimelineState {
    var first: Any? = null
    var second: LinkedHashMap<Int, Any?>? = null
    var timeline by ::first
    var cache by ::second
}
