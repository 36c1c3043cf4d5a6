/*
 * Nests an empty Choice marker interface and declares no members itself.
 */
package app.dialog

interface ChoiceDialog {
    interface Choice
}
