/*
 * Another name for DispatchRunnable from app.tasks.
 */
package app.callbacks

typealias ResultRunnable = app.tasks.DispatchRunnable
