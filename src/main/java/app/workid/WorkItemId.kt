/*
 * Empty marker type that serves as the id in WorkExecutionListener callbacks.
 */
package app.workid

interface WorkItemId
