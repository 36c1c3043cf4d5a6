/*
 * Function object that starts its target whatever the kind; the target must be a StartController,
 * or the cast throws.
 */
package app.action

import app.start.StartController

class DeleteAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as StartController).start()
    }
}
