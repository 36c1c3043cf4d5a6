/*
 * Enumerates four worker outcomes: Other, NoFile, NoValidFile and AllRestored.
 */
package app.drive.task

enum class WorkerState { Other, NoFile, NoValidFile, AllRestored }
