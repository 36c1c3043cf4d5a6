package app.callbacks2

interface ServiceCallback {
    operator fun invoke()
}
