/*
 * Exposes a ScheduledExecutorService through a single read-only property.
 */
package app.viewmodel

import java.util.concurrent.ScheduledExecutorService

interface ViewModelHolder {
    val scheduler: ScheduledExecutorService
}
