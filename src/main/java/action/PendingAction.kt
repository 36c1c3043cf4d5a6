/*
 * A parameterless action that callers run with call syntax through the invoke operator.
 */
package action

interface PendingAction {
    operator fun invoke()
}
