package events

// Told once an event is scheduled, with the error if it could not be.
interface ScheduleCallback {
    fun onComplete(error: Exception?)
}
