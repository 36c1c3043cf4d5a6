package app.callbacks

// A callback's default until its owner sets one: does nothing.
class SwitchAction(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
