/*
 * Loads a class by name once, on first access, holding null if loading fails.
 */
package app.reflect

import strings.StringDecoder

object ReflectionClasses {
    val targetClass = lazy { runCatching { Class.forName(StringDecoder.decode("", "")) }.getOrNull() }
}
