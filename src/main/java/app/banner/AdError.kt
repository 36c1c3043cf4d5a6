package app.banner

// Why an ad failed to load or show: a message and its code.
class AdError(val message: String, val code: Int) {
    override fun toString(): String = "AdError(code=$code, message=$message)"
}
