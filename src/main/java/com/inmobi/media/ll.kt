@file:JvmName("ll")

package com.inmobi.media

// True for a 2xx or 3xx status without an error
fun Pe.a(): Boolean {
    val byStatusCode = c()
    // 399 is inclusive, so redirect codes also count as success.
    return byStatusCode in 200..399 && e() == null
}
