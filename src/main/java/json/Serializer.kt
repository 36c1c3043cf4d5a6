/*
 * One shared Gson instance with default settings, for JSON conversion.
 */
package json

import com.google.gson.Gson

val serializer = Gson()
