/*
 * Unchecked reflection failure whose cause defaults to null, so Java also gets a message-only
 * constructor.
 */
package reflection

class ReflectionException @JvmOverloads constructor(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
