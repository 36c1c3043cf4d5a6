package app.common

/** Default no-op callback; [kind] names the dialog field it stands in for. */
class SimpleCallback(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
