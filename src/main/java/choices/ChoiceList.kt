/*
 * Contract for choice lists, where each choice is a name with an optional value.
 */
package choices

interface ChoiceList {
    interface Choice {
        val name: String
        val value: Any?
    }
}
