package app.clicks

// Stand-in for the ad SDK's click tracker: no ad is served here, so a click tracks nothing.
class StatTrackerManager {
    fun handleClick() {}
}
