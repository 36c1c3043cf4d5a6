/*
 * Outcomes that a registration attempt can report.
 */
package jobstate

internal enum class RegisterResult() {
    SUCCESSFUL, REREGISTER, CANCELLED, ALREADY_SELECTED
}
