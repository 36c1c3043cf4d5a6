package app.task

// A registered controller that can report whether its work is running (the BGM editor session).
interface TaskController {
    fun isActive(): Boolean
}
