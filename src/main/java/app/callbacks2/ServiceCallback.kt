package app.callbacks2

fun interface ServiceCallback {
    operator fun invoke()
}
