package app.clicks

/** A click listener that TaskRunner switches back on after its pause. */
interface ClickListener {
    fun setActive(active: Boolean)
}
