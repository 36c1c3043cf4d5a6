/*
 * Gives RunnableTask a second name; both refer to one type.
 */
package app.feedback.adapter

typealias MainThreadTask = RunnableTask
