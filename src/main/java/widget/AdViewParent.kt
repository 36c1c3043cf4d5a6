package widget

/** A parent view that lends its hint to the editor of a child text field. */
interface AdViewParent {
    val hintText: CharSequence?
}
