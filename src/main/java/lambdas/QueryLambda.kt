package lambdas

// Drive query term matching a file name (kind 23).
class QueryLambda(val kind: Int) : (Any?) -> String {
    override fun invoke(name: Any?): String = "name = '${name.toString().replace("\\", "\\\\").replace("'", "\\'")}'"
}
