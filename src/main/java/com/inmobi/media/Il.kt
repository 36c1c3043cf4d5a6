/*
 * Continuation frame for Kl.c. On each resume, invokeSuspend saves the result in b and calls Kl.c
 * again with this frame, so b, d and a persist between suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.inmobi.media

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class Il(@JvmField val c: Kl, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    @JvmField
    var d: Int = 0
    @JvmField
    var b: Any? = null
    @JvmField
    var a: kotlin.jvm.internal.Ref.BooleanRef? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.b = result
        // High bit marks a resumed call
        this.d = this.d or Int.MIN_VALUE
        return Kl.c(c, null, this)
    }
}
