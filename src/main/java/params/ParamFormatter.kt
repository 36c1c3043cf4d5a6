package params

object ParamFormatter {
    /** The two parts as one parameter value. */
    @JvmStatic fun combine(first: String, second: String): String = first + second
}
