/*
 * Contract exposing one mutable editing flag to implementers.
 */
package app.edit

interface EditSession {
    var editing: Boolean
}
