package lambdas

import app.dispatch.FunctionDispatcher

// Drive query helpers selected by kind, as FunctionDispatcher holds them: 29 turns a folder id into an "in parents"
// term, 28 trashes a file found on Drive.
class DriveLambda(val kind: Int) : (Any?) -> String {
    override fun invoke(value: Any?): String = FunctionDispatcher(kind).invoke(value) as? String ?: ""
}
