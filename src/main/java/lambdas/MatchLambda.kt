package lambdas

import com.google.api.services.drive.model.File

// Whether a Drive file's name is one of the given names (kind 20).
class MatchLambda(val names: Collection<Any?>, val kind: Int) : (Any?) -> Boolean {
    override fun invoke(file: Any?): Boolean = names.contains((file as File).name)
}
