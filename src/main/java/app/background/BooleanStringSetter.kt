/*
 * Callback that writes its Boolean and nullable String arguments into two shared Ref holders, for
 * the caller to read afterwards.
 */
package app.background

import kotlin.jvm.internal.Ref

class BooleanStringSetter(
    val boolRef: Ref.BooleanRef,
    val stringRef: Ref.ObjectRef<String?>
) : Function2<Boolean, String?, Unit> {
    override fun invoke(ok: Boolean, file: String?) {
        boolRef.element = ok
        stringRef.element = file
    }

}
