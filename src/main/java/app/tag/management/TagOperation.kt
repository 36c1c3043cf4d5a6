/*
 * Bundles a row's tag data with the two callbacks that its more button listener receives.
 */
package app.tag.management

import app.dispatch.DispatchFunction0
import app.lambdas.UiActionRunner

class TagOperation(
    val item: AudioCountByTagWithReference,
    val source: UiActionRunner,
    val target: DispatchFunction0,
)
