/*
 * Exposes one property: a CompletableFuture of untyped result, named owner.
 */
package app.threads

import java.util.concurrent.CompletableFuture

interface PendingCall {
    val owner: CompletableFuture<Any?>
}
