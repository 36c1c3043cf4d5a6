/*
 * Splits an array into a cold flow of copied slices of up to 10240 elements each.
 */
package app.media2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun chunked(data: IntArray): Flow<IntArray> = flow {
    for (i in data.indices step 10240) {
        val slice = data.copyOfRange(
            i,
            minOf(i + 10240, data.size)
        )
        emit(slice)
    }
}
