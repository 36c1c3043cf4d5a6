package app.callbacks2

interface ActionCallback {
    operator fun invoke()
}
