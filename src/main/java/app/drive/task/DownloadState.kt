/*
 * Download lifecycle states, with separate manual and non-manual pause states.
 */
package app.drive.task

enum class DownloadState { INIT, PENDING, DOWNLOADING, PAUSE_MANUAL, PAUSE_NOT_MANUAL }
