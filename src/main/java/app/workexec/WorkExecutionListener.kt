/*
 * Told when a work item finishes and whether it needs rescheduling.
 */
package app.workexec

import app.workid.WorkItemId

interface WorkExecutionListener {
    fun onWorkFinished(id: WorkItemId, needsReschedule: Boolean)
}
